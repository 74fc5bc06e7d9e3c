/*
 * Shows the app's permission page under a transparent toolbar with an up arrow. onCreate fills the
 * camera row with the platform's localized camera-group label. It reveals the appear-on-top row
 * only when AppUtils.isChinaRegion() is true, then sizes the content container.
 * onConfigurationChanged reruns that sizing, so width and margins follow rotation or screen
 * changes.
 */
package com.samsung.android.arzone.setting.aboutPage;

import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.arzone.R;

import app.receivers.BaseActivity;

import app.permission.AppUtils;

public class PermissionActivity extends BaseActivity {
    private static final String TAG = "PermissionActivity";

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateContainerLayout();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_permission_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.permissions);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // The label comes from the platform permission group, so it reads in the device
            // language; if the group or its label resource is not found, the row keeps the
            // layout's text.
            PermissionGroupInfo permissionGroupInfo = getPackageManager().getPermissionGroupInfo("android.permission-group.CAMERA", PackageManager.GET_META_DATA);
            TextView cameraView = (TextView) findViewById(R.id.camera);
            int labelRes = permissionGroupInfo.labelRes;
            String label = getString(labelRes);
            cameraView.setText(label);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException unused) {
        }

        if (AppUtils.isChinaRegion()) {
            findViewById(R.id.appear_on_top_layout).setVisibility(View.VISIBLE);
        }
        updateContainerLayout();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item reports handled and the superclass never sees menu selections; only home does
        // anything, going back.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    /**
     * A percent of -1 means "use the fixed width". Otherwise the content is centred with equal
     * side margins: 80% on a 1080 px screen gives marginPercent = 10 and margins of 108 px each.
     */
    public final void updateContainerLayout() {
        // With no main_container in the current layout the method does nothing.
        ViewGroup container = (ViewGroup) findViewById(R.id.main_container);
        if (container == null) {
            return;
        }

        float layoutPercent = AppUtils.getLayoutPercent(getApplicationContext());
        // The cast requires the container's parent to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (layoutPercent != -1.0f) {
            float marginPercent = (100.0f - layoutPercent) / 2.0f;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Casting truncates: 80% on a 1081 px screen gives 108.1 and so 108 px per side.
            layoutParams.leftMargin = (int) ((marginPercent / 100.0f) * getResources().getDisplayMetrics().widthPixels);
            layoutParams.rightMargin = (int) ((marginPercent / 100.0f) * getResources().getDisplayMetrics().widthPixels);
        } else {
            layoutParams.width = (int) getResources().getDimension(R.dimen.setting_main_width);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        container.setLayoutParams(layoutParams);
    }
}
