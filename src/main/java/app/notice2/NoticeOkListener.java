/*
 * Positive-button listener whose kind picks one of three actions: open the system app-details page
 * for a package, show a popup for the package that launches a mode, or report a checkbox state to
 * a consumer and dismiss the dialog.
 */
package app.notice2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.CheckBox;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;
import app.permission.AppUtils;
import com.samsung.android.arzone.ARZone;

import java.util.function.Consumer;

public final class NoticeOkListener implements DialogInterface.OnClickListener {

    final public int kind;
    final public Object owner;
    final public Object payload;

    public NoticeOkListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        // The first argument goes to owner and the third to payload, so each case's casts follow the
        // call order.
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind fixes the pair: 0 is ARZone and package name, 1 is ARZone and ModeItem, any other
        // value is Consumer and CheckBox.
        switch (this.kind) {
            case 0: {
                Context context = (ARZone) this.owner;
                String packageName = (String) this.payload;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI scheme names the app whose settings page opens; the ARZone in
                // owner starts the activity.
                intent.setData(Uri.parse("package:" + packageName));
                context.startActivity(intent);
                return;
            }
            case 1: {
                ARZone zone = (ARZone) this.owner;
                ModeItem modeItem = (ModeItem) this.payload;

                // The mode's launch package is read from ModeContent.launchInfo, keyed by the
                // item's mode.
                String appToStartPackage = ((ModeInfo)
                        ModeContent.launchInfo.get(modeItem.mode)
                ).packageName;

                AppUtils.showQipPopup(zone, appToStartPackage);
                return;
            }
            default:
                Consumer consumer = (Consumer) this.owner;
                CheckBox checkBox = (CheckBox) this.payload;
                Log.d("NoticePopupHelper", "Selected OK button");
                // A null consumer skips the callback, but the dialog is still dismissed.
                if (consumer != null) {
                    // Passing the checked state is what lets NoticeConsumer mark the notices as
                    // shown.
                    consumer.accept(checkBox.isChecked());
                }
                dialog.dismiss();
        }
    }
}
