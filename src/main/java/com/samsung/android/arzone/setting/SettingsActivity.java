/*
 * Hosts the settings screen. onCreate installs a toolbar with an up button and places a
 * SettingsFragment in listContainer, passing on any :settings:fragment_args_key extra from the
 * launching intent. The container's width and side margins come from AppUtils.getLayoutPercent and
 * are recomputed on every configuration change. Between onResume and onPause, a ReceiverDispatcher
 * listens for the update-check and AR Canvas check broadcasts. In desktop mode the activity shows
 * a toast and closes.
 */
package com.samsung.android.arzone.setting;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.arzone.R;

import prefs.PrefUtils;

import app.receivers.ReceiverDispatcher;
import app.receivers.BaseActivity;

import app.settings.SettingsFragment;

import app.permission.AppUtils;

import analytics.AnalyticsHelper;

public class SettingsActivity extends BaseActivity {

    public SettingsFragment fragment;
    /**
     * Registered in onResume and unregistered in onPause, so it receives only while the activity
     * is in the foreground.
     */
    public final ReceiverDispatcher updateReceiver = new ReceiverDispatcher(1, this);

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputes the width because the screen width that drives the margins may have changed.
        updateContainerWidth();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("SettingsActivity", "onCreate");
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateContainerWidth();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentArgsKey = getIntent().getStringExtra(":settings:fragment_args_key");
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(new Bundle());
        fragment = settingsFragment;
        // With a key from the intent, the fragment gets a fresh bundle holding only that key;
        // otherwise it keeps the empty bundle set above.
        if (fragmentArgsKey != null) {
            Bundle arguments = new Bundle();
            arguments.putString(":settings:fragment_args_key", fragmentArgsKey);
            fragment.setArguments(arguments);
        }
        // replace swaps out any fragment already held in listContainer.
        transaction.replace(R.id.listContainer, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up acts like Back; the event is logged and super still handles the item.
            onBackPressed();
            AnalyticsHelper.logEvent("0041");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PrefUtils.unregisterReceiver(getApplicationContext(), this.updateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils.isDesktopModeEnabled(this)) {
            Log.v("SettingsActivity", "onResume called in Desktop mode");
            if (AppUtils.isTablet(this)) {
                Toast.makeText(this, getString(R.string.dex_not_supported_in_tablet_mode, new Object[]{getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.dex_not_supported_in_phone_mode, new Object[]{getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
            }
            // finish does not end this method, so the code below still logs the screen and
            // registers the receiver; onPause unregisters it as the activity closes.
            finish();
        }
        AnalyticsHelper.logScreen(getApplicationContext(), "010");
        Context applicationContext = getApplicationContext();
        IntentFilter intentFilter = new IntentFilter("arzone.action.UPDATE_CHECK_COMPLETED");
        // ReceiverDispatcher 1 also refreshes the AR Canvas badge when that check completes.
        intentFilter.addAction("arzone.action.AR_CANVAS_CHECK_COMPLETED");
        PrefUtils.registerReceiver(applicationContext, this.updateReceiver, intentFilter);
    }

    public final void updateContainerWidth() {
        FrameLayout frameLayout = findViewById(R.id.listContainer);
        // There is nothing to size when the layout has no listContainer.
        if (frameLayout == null) {
            return;
        }
        // A percent of -1 means no percent layout applies, and the container falls back to the
        // fixed setting_main_width with no margins.
        float layoutPercent = AppUtils.getLayoutPercent(getApplicationContext());
        // The container's parent must give it margin layout params, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        if (layoutPercent != -1) {
            // Each side gets half the unused share: at 80 percent, (100 - 80) / 2 / 100 = 0.1, so
            // a 1080 px screen gets 108 px margins on each side.
            float marginShare = ((100.0f - layoutPercent) / 2) / 100.0f;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = (int) (getResources().getDisplayMetrics().widthPixels * marginShare);
            layoutParams.rightMargin = (int) (marginShare * getResources().getDisplayMetrics().widthPixels);
        } else {
            layoutParams.width = (int) getResources().getDimension(R.dimen.setting_main_width);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        frameLayout.setLayoutParams(layoutParams);
    }
}
