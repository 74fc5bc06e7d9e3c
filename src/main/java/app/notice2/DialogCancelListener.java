/*
 * Cancel listener that logs a dialog cancellation and does nothing else.
 */
package app.notice2;

import android.content.DialogInterface;
import android.util.Log;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final public int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Kinds 0, 1 and 2 log the same message under one tag; any other value uses a different
        // tag, so kind changes only the tag.
        switch (this.kind) {
            case 0: {
                Log.v("ARZone", "Dialog canceled");
                return;
            }
            case 1: {
                Log.v("ARZone", "Dialog canceled");
                return;
            }
            case 2: {
                Log.v("ARZone", "Dialog canceled");
                return;
            }
            default:
                Log.v("SettingsFragment", "Dialog canceled");
        }
    }
}
