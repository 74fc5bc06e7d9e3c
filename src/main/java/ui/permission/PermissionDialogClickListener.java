package ui.permission;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.q_2;
import androidx.fragment.app.y_2;

import app.permission.PermissionUtils;

import java.util.ArrayList;

import u1.g_2;

/**
 * Common listener for dialog click.
 */
public final class PermissionDialogClickListener
        implements DialogInterface.OnClickListener {
    /**
     * 0 and 1 need a PermissionDialogFragment, and any other value needs a g_2. A mismatched
     * fragment throws ClassCastException.
     */
    public final int action;
    public final q_2 fragment;

    public PermissionDialogClickListener(q_2 f, int action) {
        this.action = action;
        this.fragment = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                PermissionDialogFragment f = (PermissionDialogFragment) fragment;
                // Both the activity and the dialog are closed.
                f.h().finish();
                f.U(true, false);
                break;
            }
            case 1: {
                PermissionDialogFragment f = (PermissionDialogFragment) fragment;
                y_2 activity = f.h();
                ArrayList permissions = PermissionUtils.permissionList;
                // Open the application details page of the system settings
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString(":settings:fragment_args_key", "permission_settings");
                intent.putExtra(":settings:show_fragment_args", bundle);
                try {
                    // Request code 2200 identifies this launch when its result comes back.
                    activity.startActivityForResult(intent, 2200);
                } catch (ActivityNotFoundException e) {
                    // A missing settings screen is only logged, and the dialog is still dismissed
                    // below.
                    Log.e("PermissionUtils", "startApplicationSettingInfo - Activity is not found!");
                }
                f.U(true, false);
                break;
            }
            default: {
                g_2 f = (g_2) fragment;
                // Forwarding as a positive click means one tap on an item confirms the choice and
                // closes the dialog.
                f.R0 = which;
                f.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
            }
        }
    }
}
