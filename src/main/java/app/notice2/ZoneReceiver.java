/*
 * Broadcast receiver bound to one ARZone that reacts either to device heat limits or to
 * update-check results, depending on kind. Both branches log the received action first; any other
 * action is only logged.
 */
package app.notice2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

/**
 * kind 0 reacts to SIOP level changes; any other value reacts to update check results. Every
 * action is logged first.
 */
public final class ZoneReceiver extends BroadcastReceiver {

    public final ARZone zone;
    public final int kind;

    public ZoneReceiver(ARZone zone, int kind) {
        this.kind = kind;
        this.zone = zone;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                final ARZone zone = this.zone;
                Log.v("ARZone", "onReceive [" + intent.getAction() + "]");
                if ("com.samsung.intent.action.SIOP_LEVEL_CHANGED".equals(intent.getAction())) {
                    // The camera_start_disable extra defaults to false, so a broadcast without it
                    // is only logged.
                    boolean limitCamera = intent.getExtras().getBoolean("camera_start_disable", false);
                    Log.d("ARZone", "onReceive - limitCamera : " + limitCamera);
                    if (limitCamera) {
                        // The toast text fills the app name into the overheating message, and
                        // message 101 is then sent to the zone's inactivityHandler.
                        Toast.makeText(
                                zone.getApplicationContext(),
                                zone.getString(R.string.finish_application_dueto_overheating, zone.getString(R.string.app_name)),
                                Toast.LENGTH_LONG
                        ).show();

                        zone.inactivityHandler.sendEmptyMessage(101);
                    }
                }
                return;
            }
            default: {
                ARZone zone = this.zone;
                String action = intent.getAction();
                Log.v("ARZone", "onReceive [" + action + "]");
                // Both the action and a true app_update_required extra are needed; a completed
                // check with no required update does nothing beyond the log.
                if ("arzone.action.UPDATE_CHECK_COMPLETED".equals(action) && intent.getBooleanExtra("app_update_required", false)) {
                    zone.showUpdateRequiredDialog();
                }
            }
        }
    }
}
