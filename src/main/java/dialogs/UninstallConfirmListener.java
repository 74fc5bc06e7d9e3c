/*
 * Starts the system uninstall flow for a fixed package when the dialog button is pressed,
 * launching it from the settings fragment.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.settings.SettingsFragment;

/** The AR Canvas uninstall dialog's confirm button: asks the system to uninstall the app. */
public final class UninstallConfirmListener implements DialogInterface.OnClickListener {
    /**
     * kind is kept but never consulted.
     */
    public final int kind;
    public final SettingsFragment fragment;

    public UninstallConfirmListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.v("SettingsFragment", "App uninstall confirmed");
        // ACTION_DELETE with a package: URI opens the system uninstall prompt, where the user
        // still has to confirm.
        this.fragment.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:com.samsung.android.arsceneplay")));
    }
}
