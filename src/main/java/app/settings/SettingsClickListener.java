/*
 * Routes taps on the settings rows to their actions and keeps the app-icon switch in step with the
 * launcher components. A tap opens one of three things: an uninstall-confirmation dialog that is
 * built once and stored on the fragment, the permissions screen, or the about screen. Toggling the
 * switch enables one launcher alias and removes the other. Each handler fetches the fragment's
 * context when the event arrives, so the fragment must still be attached; requireContext throws if
 * it is not.
 */
package app.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.setting.aboutPage.AboutActivity;
import com.samsung.android.arzone.setting.aboutPage.PermissionActivity;

import app.receivers.CheckedItemsHolder;

import analytics.AnalyticsHelper;
import app.permission.AppUtils;

import app.notice2.DenyClickListener;
import app.notice2.DialogCancelListener;

import dialogs.UninstallConfirmListener;

/**
 * Handles clicks for the settings rows. The row is picked by kind, which is fixed when the
 * listener is built, and every case returns after handling it. Kind 0 is the app-icon switch's
 * change listener.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    // 1 opens the AR canvas dialog, 2 the permissions page, anything else the about page
    public final int kind;
    /**
     * This supplies the context, the strings and the uninstallDialog slot, which is shared by all
     * clicks on the AR canvas row.
     */
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // The app icon on: the launcher alias is shown; off: only the searchable alias stays.
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = this.fragment.requireContext();
        // The cast is unchecked, so the change must carry a Boolean or a ClassCastException is
        // thrown.
        if ((Boolean) newValue) {
            // Each branch installs one alias and uninstalls the other, so after either branch
            // exactly one of the two entry points is enabled.
            AppUtils.installShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneLauncher");
            AppUtils.uninstallShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneSearchableActivity");
        } else {
            AppUtils.uninstallShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneLauncher");
            AppUtils.installShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneSearchableActivity");
        }
        // Returning true lets the preference library persist the new switch value.
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment;
        int kindValue = this.kind;
        fragment = this.fragment;

        switch (kindValue) {
            case 1: {
                Log.v("SettingsFragment", "onARCanvasClicked");
                Dialog dialog = fragment.uninstallDialog;
                // If the dialog is already showing, nothing new is built or shown, so repeated
                // taps cannot stack dialogs; the click is still reported as handled.
                if (dialog == null || !dialog.isShowing()) {
                    // The dialog is created only on the first tap. Later taps reshow the same
                    // instance, along with its listeners.
                    if (fragment.uninstallDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setCancelable(true);
                        builder.setTitle(fragment.getString(R.string.arcanvas_uninstall_dialog_title));
                        String content = fragment.getString(R.string.arcanvas_uninstall_dialog_content);
                        // The second paragraph is formatted with the positive button's own label,
                        // so the message names the button exactly as it appears on screen.
                        Object[] contentArgs = {fragment.getString(R.string.arcanvas_uninstall_dialog_positive_button)};
                        builder.setMessage(content + "\n\n"
                                + fragment.getResources().getString(R.string.arcanvas_uninstall_dialog_content2, contentArgs));
                        UninstallConfirmListener confirmListener = new UninstallConfirmListener(2, fragment);
                        builder.setPositiveButton(R.string.arcanvas_uninstall_dialog_positive_button, confirmListener);
                        DenyClickListener denyListener = new DenyClickListener(3);
                        builder.setNegativeButton(R.string.arcanvas_uninstall_dialog_negative_button, denyListener);
                        builder.setOnCancelListener(new DialogCancelListener(3));
                        // The dialog is stored on the fragment rather than in this listener, so
                        // any listener for the same fragment finds and reuses it.
                        fragment.uninstallDialog = builder.create();
                    }
                    fragment.uninstallDialog.show();
                }
                return true;
            }
            case 2: {
                Intent intent = new Intent(fragment.requireContext(), PermissionActivity.class);
                // A fragment without a host is rejected with an explicit IllegalStateException
                // before the permissions screen is started.
                Object host = fragment.getHost();
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                ContextCompat.startActivity(fragment.requireContext(), intent, null);
                return true;
            }
            // Kind 3, the about row, lands here, and so does any value other than 1 or 2.
            default: {
                // A missing about activity is only logged, so the settings screen stays open. The
                // analytics event below is sent whether or not the start succeeded.
                try {
                    Intent intent = new Intent(fragment.requireContext(), AboutActivity.class);
                    fragment.requireContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("SettingsFragment", "showAboutPage - ActivityNotFoundException");
                }
                AnalyticsHelper.sendEvent("0045");
                return true;
            }
        }
    }
}
