/*
 * Handles both buttons of the About page's data-use dialog, choosing by kind rather than by the
 * button index the dialog passes. Allowing persists the consent flag, then starts the update
 * check; denying reports completion straight away.
 */
package listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.samsung.android.arzone.setting.aboutPage.AboutActivity;

import prefs.PrefUtils;

/**
 * The About page's data-use dialog (China): 0 Allow stores the consent and checks for updates,
 * anything else Deny ends the check with result 3, as cancelling does.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AboutActivity activity;

    public DialogClickListener(int kind, AboutActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 0) {
            Log.v("AboutActivity", "Using data allowed");
            // Written to the default preference file, so the consent outlives this dialog and the
            // activity.
            PrefUtils.putBoolean(this.activity, "pref_key_network_permission_enabled", true);
            // The progress bar is shown before the check starts, as on the Retry path.
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.checkDataAndUpdate();
        } else {
            Log.v("AboutActivity", "Using data denied");
            this.activity.onUpdateCheckCompleted(3);
        }
    }
}
