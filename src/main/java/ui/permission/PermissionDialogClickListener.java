/*
 * Handles dialog button clicks with one listener class: the action code fixed at construction
 * decides, on each click, whether to finish the activity, open the app's system settings page, or
 * confirm a list-preference choice. The fragment passed in must be the type its action casts to.
 */
package ui.permission;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import app.permission.PermissionUtils;

import java.util.ArrayList;

/**
 * Common listener for dialog click.
 */
public final class PermissionDialogClickListener
        implements DialogInterface.OnClickListener {
    /**
     * 0 and 1 need a PermissionDialogFragment, and any other value needs a
     * ListPreferenceDialogFragmentCompat. A mismatched fragment throws ClassCastException.
     */
    public final int action;
    public final DialogFragment fragment;

    public PermissionDialogClickListener(DialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                PermissionDialogFragment dialogFragment = (PermissionDialogFragment) fragment;
                // The activity is finished before the dialog closes; dismissAllowingStateLoss
                // dismisses even if the fragment state was already saved, where a plain dismiss
                // would throw.
                dialogFragment.getActivity().finish();
                dialogFragment.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                PermissionDialogFragment dialogFragment = (PermissionDialogFragment) fragment;
                FragmentActivity activity = dialogFragment.getActivity();
                ArrayList permissions = PermissionUtils.selectedPermissions;
                // Open the application details page of the system settings
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + activity.getPackageName()));
                // NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // The nested bundle is placed under the show-fragment-args extra, naming
                // permission_settings as the fragment argument key for the settings screen.
                bundle.putString(":settings:fragment_args_key", "permission_settings");
                intent.putExtra(":settings:show_fragment_args", bundle);
                try {
                    // Request code 2200 comes back to the activity's onActivityResult; if no
                    // activity handles the intent, the error is only logged and the dialog still
                    // closes below.
                    activity.startActivityForResult(intent, 2200);
                } catch (ActivityNotFoundException e) {
                    Log.e("PermissionUtils", "startApplicationSettingInfo - Activity is not found!");
                }
                dialogFragment.dismissAllowingStateLoss();
                break;
            }
            default: {
                ListPreferenceDialogFragmentCompat dialogFragment = (ListPreferenceDialogFragmentCompat) fragment;
                // The which argument is ignored: every click is forwarded as BUTTON_POSITIVE so
                // the preference dialog treats it as a confirm, and then the dialog is dismissed
                // here.
                dialogFragment.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
            }
        }
    }
}
