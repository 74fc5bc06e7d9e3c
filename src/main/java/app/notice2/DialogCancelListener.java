package app.notice2;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.util.Log;

import app.settings.SettingsFragment;
import base.ArZoneHandle;
import com.samsung.android.arzone.ARZone;

/**
 * Only logs. Cases 0–2 behave identically; any other value logs under the SettingsFragment tag
 * instead.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final public int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                Parcelable.Creator<ArZoneHandle> creator = ARZone.CREATOR;
                Log.v("ARZone", "Dialog canceled");
                return;
            }
            case 1: {
                Parcelable.Creator<ArZoneHandle> creator = ARZone.CREATOR;
                Log.v("ARZone", "Dialog canceled");
                return;
            }
            case 2: {
                Parcelable.Creator<ArZoneHandle> creator = ARZone.CREATOR;
                Log.v("ARZone", "Dialog canceled");
                return;
            }
            default:
                int zero = SettingsFragment.ZERO;
                Log.v("SettingsFragment", "Dialog canceled");
        }
    }
}
