/*
 * Dialog click listener that only logs a message picked by kind and changes no state itself.
 */
package app.notice2;

import android.content.DialogInterface;
import android.util.Log;

public final class DenyClickListener implements DialogInterface.OnClickListener {

    final public int kind;

    public DenyClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1 log the same denial message under one tag, 2 logs a cancel click, and any
        // other value logs under a different tag.
        switch (this.kind) {
            case 0: {
                Log.v("ARZone", "Using data Denied");
                return;
            }
            case 1: {
                Log.v("ARZone", "Using data Denied");
                return;
            }
            case 2: {
                Log.v("ARZone", "Click cancel button");
                return;
            }
            default:
                Log.v("SettingsFragment", "App uninstall canceled");
        }
    }
}
