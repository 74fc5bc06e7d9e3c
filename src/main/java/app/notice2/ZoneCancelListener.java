/*
 * Dialog cancel listener whose kind chooses the reaction: finish the ARZone, tell a consumer the
 * answer was no, or report an update-check result to an AboutActivity.
 */
package app.notice2;

import android.content.DialogInterface;
import android.util.Log;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.setting.aboutPage.AboutActivity;

import java.util.function.Consumer;

/**
 * kind fixes what owner must hold: 0 an ARZone, 1 a Consumer, any other value an AboutActivity. A
 * mismatch fails the cast.
 */
public final class ZoneCancelListener implements DialogInterface.OnCancelListener {

    final public int kind;
    final public Object owner;

    public ZoneCancelListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                ARZone zone = (ARZone) this.owner;
                Log.v("ARZone", "Dialog canceled");
                // Cancelling this dialog closes the whole activity.
                zone.finish();
                return;
            case 1:
                Consumer consumer = (java.util.function.Consumer) this.owner;
                Log.d("NoticePopupHelper", "Cancelled");
                if (consumer != null) {
                    // False is the same value as an unchecked box, so the notice consumer clears
                    // its dialog without marking notices as shown.
                    consumer.accept(Boolean.FALSE);
                    return;
                }
                return;
            default:
                AboutActivity activity = (AboutActivity) this.owner;
                Log.v("AboutActivity", "Using data canceled");
                // Completion is reported with code 3 after logging.
                activity.onUpdateCheckCompleted(3);
        }
    }
}
