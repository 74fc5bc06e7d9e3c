/*
 * Builds a non-cancelable alert dialog that explains why the app needs runtime permissions and
 * lists each selected permission with its group title, description and icon. onCreateDialog
 * inflates the layout through view binding, resolves labels and icons through PackageManager, and
 * gives two parallel lists to an adapter. Its settings and cancel buttons use
 * PermissionDialogClickListener with actions 1 and 0, both of which cast back to this fragment
 * type. onCreateView only locks the dialog against cancelling and returns no view, so all content
 * comes from onCreateDialog.
 */
package ui.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.arzone.R;

import databinding.PermissionDialogBinding;

import app.permission.PermissionItemAdapter;
import app.permission.PermissionUtils;

import java.util.ArrayList;

/**
 * Dialog that lists the required permissions and leads to the app settings.
 */
public class PermissionDialogFragment extends DialogFragment {

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // On dismiss the only action is a log line when the fragment no longer has an activity.
        if ((AppCompatActivity) getActivity() == null) {
            Log.w("CameraDialog", "onDismiss : return because getActivity() is null");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Log.v("CameraDialog", "onCreateDialog");
        // The app name fills the message template's format argument.
        String message = getResources().getString(
                R.string.request_runtime_permission_message, getString(R.string.app_name));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent because the view is handed to the dialog through setView.
        View view = inflater.inflate(R.layout.permission_dialog, null, false);
        PermissionDialogBinding binding =
                PermissionDialogBinding.bind(view);
        binding.messageText.setText(message);
        ArrayList<Pair<String, String>> titles = new ArrayList<Pair<String, String>>();
        ArrayList<Drawable> icons = new ArrayList<Drawable>();

        // Each permission adds exactly one entry to titles and one to icons, in the same
        // order, so indices line up for the adapter.
        for (String permission : PermissionUtils.getSelectedPermissions()) {
            Context applicationContext = getActivity().getApplicationContext();
            Pair<String, String> pair;
            // The labeled block lets a missing PackageManager skip the description lookup and add
            // a null pair, so titles still gets exactly one entry for this permission.
            groupLabel: {
                String title;
                try {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    if (packageManager == null) {
                        Log.w("PermissionUtils", "getPermissionGroupString - PackageManager is null");
                        pair = null;
                        break groupLabel;
                    }
                    // Only the camera permission maps to a real group name; any other permission
                    // queries the empty name, and if that lookup throws, the title becomes null
                    // while the description is still looked up.
                    PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(
                            !permission.equals("android.permission.CAMERA") ? "" : "android.permission-group.CAMERA",
                            PackageManager.GET_META_DATA);
                    title = applicationContext.getResources().getString(permissionGroupInfo.labelRes);
                } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                    Log.w("PermissionUtils", "getPermissionGroupString - Couldn't get resource");
                    title = null;
                }
                Resources resources = applicationContext.getResources();
                // A permission with no entry in descriptions falls back to id 0, which getString
                // rejects with Resources.NotFoundException; this call is outside the try, so that
                // exception leaves onCreateDialog.
                String description = resources.getString(
                        (Integer) PermissionUtils.descriptions.getOrDefault(permission, 0));
                pair = Pair.create(title, description);
            }
            titles.add(pair);

            // The icon comes from the same group query as the title, resolved through the
            // context's getDrawable; a missing PackageManager or an unknown group gives a null
            // icon, so icons also gains one entry per permission.
            Context iconContext = getActivity().getApplicationContext();
            Drawable icon;
            try {
                PackageManager packageManager = iconContext.getPackageManager();
                if (packageManager != null) {
                    icon = iconContext.getDrawable(packageManager.getPermissionGroupInfo(
                            !permission.equals("android.permission.CAMERA") ? "" : "android.permission-group.CAMERA",
                            PackageManager.GET_META_DATA).icon);
                } else {
                    Log.w("PermissionUtils", "PackageManager is null");
                    icon = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("PermissionUtils", "Couldn't get resource", e);
                icon = null;
            }
            icons.add(icon);
        }

        // The adapter reads the two lists in step: index i of titles and of icons describes the
        // same permission.
        PermissionItemAdapter adapter = new PermissionItemAdapter(
                getActivity().getApplicationContext(), titles, icons);
        ListView listView = binding.permissionList;
        listView.setAdapter(adapter);
        listView.requestLayout();

        builder.setView(binding.getRoot());
        // Action 1 opens the app's settings page and action 0 finishes the activity; both cast
        // this fragment to PermissionDialogFragment.
        PermissionDialogClickListener settingsListener = new PermissionDialogClickListener(this, 1);
        builder.setPositiveButton(R.string.settings_btn, settingsListener);
        PermissionDialogClickListener cancelListener = new PermissionDialogClickListener(this, 0);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        return builder.create();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog; when it exists, neither
        // the back key nor a touch outside can close it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        // Returning null leaves the dialog content to what onCreateDialog set with setView.
        return null;
    }
}
