package app.notice2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.widget.CheckBox;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;
import app.permission.AppUtils;
import base.ArZoneHandle;
import com.samsung.android.arzone.ARZone;

import java.util.function.Consumer;

public final class NoticeOkListener implements DialogInterface.OnClickListener {

    final public int smth;
    final public Object anoth;
    final public Object thing;

    public NoticeOkListener(Object thing, int smth, Object anoth) {
        this.smth = smth;
        // The first argument goes to anoth and the third to thing, so each case's casts follow the
        // call order.
        this.anoth = thing;
        this.thing = anoth;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // smth fixes the pair: 0 is ARZone and package name, 1 is ARZone and ModeItem, any other
        // value is Consumer and CheckBox.
        switch (this.smth) {
            case 0: {
                Context startedContext = (ARZone) this.anoth;
                String packageName = (String) this.thing;
                Parcelable.Creator<ArZoneHandle> creator = ARZone.CREATOR;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app.
                intent.setData(Uri.parse("package:" + packageName));
                startedContext.startActivity(intent);
                return;
            }
            case 1: {
                ARZone zone = (ARZone) this.anoth;
                ModeItem itemMode = (ModeItem) this.thing;
                Parcelable.Creator<ArZoneHandle> creator = ARZone.CREATOR;

                String appToStartPackage = ((ModeInfo)
                        ModeContent.launchInfo.get(itemMode.mode)
                ).packageName;

                AppUtils.showQipPopup(zone, appToStartPackage);
                return;
            }
            default:
                Consumer consumer = (Consumer) this.anoth;
                CheckBox checkBox = (CheckBox) this.thing;
                Log.d("NoticePopupHelper", "Selected OK button");
                // With a null consumer nothing is reported, but the dialog is still dismissed.
                if (consumer != null) {
                    consumer.accept(checkBox.isChecked());
                }
                dialog.dismiss();
        }
    }
}
