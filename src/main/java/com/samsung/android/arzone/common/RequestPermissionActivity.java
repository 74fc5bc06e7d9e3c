/*
 * Makes one permission request when first created and acts on its result. If every permission is
 * granted, it relaunches the stored intent and closes; if any is denied, it shows the explaining
 * dialog. It also closes when the app settings page it opened returns.
 */
package com.samsung.android.arzone.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import app.permission.PermissionUtils;
import app.receivers.BaseActivity;

import com.samsung.android.arzone.R;

import ui.permission.PermissionDialogFragment;

/**
 * Asks for the permissions that PermissionUtils.checkAndRequestPermissions found missing. Granted:
 * the screen that asked ("previous_intent") starts again. Denied: PermissionDialogFragment
 * explains them and offers the app's settings page or Cancel.
 */
public class RequestPermissionActivity extends BaseActivity {
    private static final String TAG = "RequestPermissionActivity";
    /**
     * Only passed to requestPermissions. The result handler does not compare requestCode with it,
     * so every result is handled as this request's.
     */
    private static final int REQUEST_PERMISSIONS = 1000;
    // PermissionDialogClickListener opens the settings page with this request code.
    private static final int REQUEST_APP_SETTINGS = 2200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permission);
        // A recreated activity keeps the request (or the dialog) it already has.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, PermissionUtils.getSelectedPermissions(), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as true, so an empty grantResults array, as returned when the request is
        // interrupted, counts as granted.
        boolean granted = true;
        for (int result : grantResults) {
            // A single denial makes granted false for good. For example, the results GRANTED,
            // DENIED give false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Log.d(TAG, "onRequestPermissionsResult : granted = " + granted);
        if (granted) {
            // The previous intent travels as a Parcelable extra. Without it, the activity simply
            // closes.
            Intent previousIntent = getIntent().getParcelableExtra("previous_intent");
            if (previousIntent != null) {
                startActivity(previousIntent);
            }
            // Finishing right after startActivity leaves the relaunched screen on top.
            finish();
        } else {
            // A new dialog is shown for each denied result, and this activity stays open
            // underneath it.
            new PermissionDialogFragment().show(getSupportFragmentManager(), "PermissionDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page runs in its own task; this screen has nothing left to show.
        if (requestCode == REQUEST_APP_SETTINGS) {
            // resultCode and data are not looked at; coming back from the settings page is enough
            // to close.
            finish();
        }
    }
}
