/*
 * Click listener holding one ARZone; each click runs the action fixed by kind at construction, and
 * the dialog argument is never used.
 */
package app.notice2;

import android.content.DialogInterface;
import android.util.Log;

import app.permission.AppUtils;
import com.samsung.android.arzone.ARZone;
import prefs.PrefUtils;

/**
 * kind chooses the action: 0 opens the update page, 1 finishes the zone after an update is
 * declined, any other value enables network permission.
 */
public final class ZoneClickListener implements DialogInterface.OnClickListener {

    final public int kind;
    final public ARZone zone;

    public ZoneClickListener(ARZone zone, int kind) {
        this.kind = kind;
        this.zone = zone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                AppUtils.openStubUpdatePage(this.zone);
                return;
            }
            case 1: {
                Log.v("ARZone", "App update canceled");
                // Declining the update closes the activity.
                this.zone.finish();
                return;
            }
            default: {
                // The preference is written first, then the startup controller is notified, and
                // then the camera fragment is shown, in that order.
                PrefUtils.putBoolean(
                        this.zone,
                        "pref_key_network_permission_enabled",
                        true
                );

                this.zone.startupController.onNetworkPermissionEnabled();
                this.zone.showCameraFragment();
            }
        }
    }
}
