package app.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentHostCallback;
import androidx.preference.Preference;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.setting.aboutPage.AboutActivity;
import com.samsung.android.arzone.setting.aboutPage.PermissionActivity;

import app.receivers.CheckedItemsHolder;
import app.receivers.DialogBuilder;

import analytics.AnalyticsHelper;

import app.notice2.DenyClickListener;
import app.notice2.DialogCancelListener;

import dialogs.UninstallConfirmListener;

import launch.ActivityStarter;

import preferences.PreferenceClickListener;

/**
 * Handles clicks for the settings rows. The row is picked by kind, which is fixed when the
 * listener is built, and every case returns after handling it.
 */
public final class SettingsClickListener implements PreferenceClickListener {
    // 1 opens the AR canvas dialog, 2 the permissions page, anything else the about page
    public final int kind;
    public final SettingsFragment f;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.kind = mode;
        this.f = fragment;
    }

    @Override
    public final void onClick(Preference preference) {
        SettingsFragment fragment;
        int kindValue = this.kind;
        fragment = this.f;

        switch (kindValue) {
            case 1: {
                Log.v("SettingsFragment", "onARCanvasClicked");
                Dialog dialog = fragment.uninstallDialog;
                // The dialog is not shown again while it is already on screen. It is built on the
                // first click and reused after that, so it keeps the strings it read on that first
                // build.
                if (dialog == null || !dialog.isShowing()) {
                    if (fragment.uninstallDialog == null) {
                        DialogBuilder builder = new DialogBuilder(fragment.requireContext());
                        CheckedItemsHolder params = (CheckedItemsHolder) builder.params;
                        params.cancelable = true;
                        params.title = fragment.getString(R.string.arcanvas_uninstall_dialog_title);
                        String content = fragment.getString(R.string.arcanvas_uninstall_dialog_content);
                        // The second paragraph uses the positive button label as its format
                        // argument, so it names the same text the button shows.
                        Object[] contentArgs = {fragment.getString(R.string.arcanvas_uninstall_dialog_positive_button)};
                        params.message = content + "\n\n"
                                + fragment.getResources().getString(R.string.arcanvas_uninstall_dialog_content2, contentArgs);
                        UninstallConfirmListener confirmListener = new UninstallConfirmListener(2, fragment);
                        params.positiveButtonText = params.context.getText(R.string.arcanvas_uninstall_dialog_positive_button);
                        params.positiveButtonListener = confirmListener;
                        DenyClickListener denyListener = new DenyClickListener(3);
                        params.negativeButtonText = params.context.getText(R.string.arcanvas_uninstall_dialog_negative_button);
                        params.negativeButtonListener = denyListener;
                        params.onCancelListener = new DialogCancelListener(3);
                        fragment.uninstallDialog = builder.create();
                    }
                    fragment.uninstallDialog.show();
                }
                return;
            }
            case 2: {
                Intent intent = new Intent(fragment.requireContext(), PermissionActivity.class);
                FragmentHostCallback host = fragment.mHost;
                // requireContext above already fails when the fragment is detached. This repeats
                // the check for the host, because the host's context is what starts the activity.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                ActivityStarter.startActivity(host.mContext, intent, null);
                return;
            }
            default: {
                // If no activity is found, the error is only logged. The analytics event below is
                // sent either way.
                try {
                    Intent intent = new Intent(fragment.requireContext(), AboutActivity.class);
                    fragment.requireContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("SettingsFragment", "showAboutPage - ActivityNotFoundException");
                }
                AnalyticsHelper.sendEvent("0045");
                return;
            }
        }
    }
}
