/*
 * Runs the About page, which shows the app name and version, checks for a newer version and offers
 * an update or retry button depending on the outcome. onResume starts checkDataAndUpdate while the
 * progress bar is visible and registers a ReceiverDispatcher for the update-check-completed
 * broadcast. onPause releases the running StartupController and unregisters that receiver.
 * checkDataAndUpdate either asks for data use, reports result 3 when offline, or starts a
 * StartupController check. onUpdateCheckCompleted turns a result code into the visibility of the
 * message, buttons, progress bar and service notice, while init builds the views and sizes the
 * buttons from the container width.
 */
package com.samsung.android.arzone.setting.aboutPage;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.StartupController;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.arzone.R;

import app.receivers.ReceiverDispatcher;
import app.receivers.BaseActivity;

import listeners.DialogClickListener;
import listeners.ButtonClickListener;

import app.notice2.ZoneCancelListener;

import app.permission.AppUtils;

import analytics.AnalyticsHelper;

import prefs.PrefUtils;

public class AboutActivity extends BaseActivity {
    /**
     * An underlined notice link; it is shown for a finished result and hidden when the check
     * cannot run.
     */
    public TextView serviceChangeNoticeView;
    public TextView updateVersionTextView;
    public AboutButton updateButton;
    public AboutButton retryButton;
    public AboutButton openSourceLicensesButton;
    /**
     * Starts with the visibility the layout gives it; while it is visible, each resume starts a
     * new check.
     */
    public ProgressBar progressBar = null;
    /**
     * Holds the latest update check; onPause releases it and each new check replaces it.
     */
    public StartupController updateTask;
    public Toast toast = null;
    public boolean checkingUpdate = false;

    /**
     * Listens for update-check completion only between onResume and onPause.
     */
    public final ReceiverDispatcher updateReceiver = new ReceiverDispatcher(3, this);

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Log.d("AboutActivity", "onConfigurationChanged");
        // recreate rebuilds the activity so that init runs again with the new orientation, screen
        // width and font scale.
        recreate();
        if (configuration == null) {
            return;
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("AboutActivity", "onCreate");
        init();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_app_info, menu);
        // Returning true shows the inflated app-info menu.
        return true;
    }

    @Override
    public final void onDestroy() {
        Log.d("AboutActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            AnalyticsHelper.logEvent("0051");
            super.onBackPressed();
        } else if (itemId == R.id.app_info_menu) {
            String packageName = getPackageName();
            String localClassName = getLocalClassName();
            LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // Opens the system app details for this component under the current user. Nothing
            // opens when LauncherApps is unavailable, though event 0052 is still logged.
            if (launcherApps != null) {
                launcherApps.startAppDetailsActivity(new ComponentName(packageName, localClassName), android.os.Process.myUserHandle(), null, null);
            }
            AnalyticsHelper.logEvent("0052");
        }
        // Returns true for every item, so the base class never handles a menu selection here.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("AboutActivity", "onPause");
        StartupController task = this.updateTask;
        if (task != null) {
            // Releases the running check; a later resume starts a new one if the progress bar is
            // still visible.
            task.release();
        }
        PrefUtils.unregisterReceiver(getApplicationContext(), this.updateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("AboutActivity", "onResume");
        this.checkingUpdate = false;
        // Once a result or the data dialog has hidden the progress bar, resuming does not start a
        // new check.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            checkDataAndUpdate();
        }
        AnalyticsHelper.logScreen(getApplicationContext(), "011");
        Context applicationContext = getApplicationContext();
        IntentFilter intentFilter = new IntentFilter("arzone.action.UPDATE_CHECK_COMPLETED");
        PrefUtils.registerReceiver(applicationContext, this.updateReceiver, intentFilter);
    }

    /**
     * Caps the effective font scale at 1.3 by undoing the system scale and applying 1.3 instead: a
     * 39 px text at scale 1.5 becomes 39 / 1.5 * 1.3 = 33.8 px. Scales of 1.3 or less leave the
     * size alone. It must run only once per view, because a second call would shrink the text
     * again.
     */
    public final void scaleTextSize(TextView textView) {
        float textSize = textView.getTextSize();
        float fontScale = getApplicationContext().getResources().getConfiguration().fontScale;
        if (Float.compare(fontScale, 1.3f) > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize / fontScale) * 1.3f);
        }
    }

    /**
     * Result 1 means a new version is available, so the message and update button are shown.
     * Result 3 means the check could not run, so the retry button is shown and the notice is
     * hidden. Any other value is treated as up to date. Every branch hides the progress bar.
     */
    public final void onUpdateCheckCompleted(int result) {
        Log.d("AboutActivity", "onUpdateCheckCompleted : " + result);
        if (result != 1) {
            if (result != 3) {
                this.updateVersionTextView.setText(getString(R.string.setting_about_page_the_latest_version_is_already_installed));
                this.updateVersionTextView.setVisibility(View.VISIBLE);
                this.updateButton.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
                this.serviceChangeNoticeView.setVisibility(View.VISIBLE);
                return;
            }
            this.updateVersionTextView.setVisibility(View.VISIBLE);
            this.updateVersionTextView.setText(getString(R.string.unable_to_check_for_updates));
            this.updateButton.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.VISIBLE);
            this.serviceChangeNoticeView.setVisibility(View.GONE);
            return;
        }
        this.updateVersionTextView.setText(getString(R.string.setting_about_page_a_new_version_is_available));
        this.updateVersionTextView.setVisibility(View.VISIBLE);
        this.updateButton.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
        this.serviceChangeNoticeView.setVisibility(View.VISIBLE);
    }

    public final void checkDataAndUpdate() {
        // Without network permission no check runs: the progress bar is hidden and a dialog asks
        // to allow data use, listing the camera permission after a bullet.
        if (!AppUtils.isNetworkPermissionEnabled(getApplicationContext())) {
            this.progressBar.setVisibility(View.GONE);
            Log.v("AboutActivity", "showUsingDataDialog");
            String bullet = getString(R.string.sub_desc_dot) + " ";
            String message = getString(R.string.using_data_warning_dialog_body, new Object[]{getString(R.string.app_name)}) + "\n" + bullet + getString(R.string.permission_name_camera);
            // Allow, deny and cancel go to listeners built with this activity and the codes 0, 1
            // and 2.
            new AlertDialog.Builder(this).setCancelable(true).setMessage(message).setPositiveButton(R.string.using_data_warning_dialog_button_allow, new DialogClickListener(0, this)).setNegativeButton(R.string.using_data_warning_dialog_button_deny, new DialogClickListener(1, this)).setOnCancelListener(new ZoneCancelListener(2, this)).create().show();
        } else if (!AppUtils.isNetworkConnected(getApplicationContext())) {
            onUpdateCheckCompleted(3);
        } else {
            // Keeping the task in updateTask lets onPause release it.
            StartupController task = new StartupController(getApplicationContext(), 1);
            this.updateTask = task;
            task.checkAppUpdate();
        }
    }

    /**
     * Builds the page from activity_setting_about; recreate runs it again after a configuration
     * change. The app bar is made transparent and collapsed with no title, so only the page
     * content shows.
     */
    private void init() {
        Log.d("AboutActivity", "init");
        setContentView(R.layout.activity_setting_about);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.setBackgroundColor(Color.TRANSPARENT);
        appBarLayout.setExpanded(false);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(null);
        collapsingToolbarLayout.setBackgroundColor(Color.TRANSPARENT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(null);
        toolbar.setSubtitle(null);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView versionTextView = findViewById(R.id.text_about_version);
        scaleTextSize(findViewById(R.id.text_app_name));
        scaleTextSize(versionTextView);
        versionTextView.setText(getString(R.string.version_name, new Object[]{AppUtils.getVersionName(this, getPackageName())}));
        this.updateVersionTextView = findViewById(R.id.text_about_version_update);
        // The update message stays hidden until onUpdateCheckCompleted sets its text.
        this.updateVersionTextView.setVisibility(View.GONE);
        scaleTextSize(this.updateVersionTextView);
        this.openSourceLicensesButton = findViewById(R.id.button_about_open_source_licenses);
        this.openSourceLicensesButton.setText(getString(R.string.setting_about_page_open_source_license));
        this.serviceChangeNoticeView = findViewById(R.id.about_textview_service_change_notice);
        // The notice is wrapped in <u> so it renders underlined, and its content description adds
        // the link label so screen readers announce it as a link.
        this.serviceChangeNoticeView.setText(Html.fromHtml("<u>" + getString(R.string.about_service_change_notice) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        this.serviceChangeNoticeView.setContentDescription(getString(R.string.about_service_change_notice) + " " + getString(R.string.voice_assistant_link));
        scaleTextSize(this.serviceChangeNoticeView);
        // In portrait, the top, middle and bottom spacers each get the full display width and 5
        // percent of its height; on a 2400 px tall display that is 120 px. Any spacer missing from
        // the layout is skipped.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            View marginTop = findViewById(R.id.top_margin);
            if (marginTop != null) {
                marginTop.setLayoutParams(new LinearLayout.LayoutParams(point.x, (int) (point.y * 0.05d)));
            }
            View marginMiddle = findViewById(R.id.middle_margin);
            if (marginMiddle != null) {
                marginMiddle.setLayoutParams(new LinearLayout.LayoutParams(point.x, (int) (point.y * 0.05d)));
            }
            View marginBottom = findViewById(R.id.bottom_margin);
            if (marginBottom != null) {
                marginBottom.setLayoutParams(new LinearLayout.LayoutParams(point.x, (int) (point.y * 0.05d)));
            }
        }
        // The update and retry buttons both start hidden, and only onUpdateCheckCompleted reveals
        // one of them.
        this.updateButton = findViewById(R.id.about_button_update);
        this.updateButton.setText(getString(R.string.setting_about_page_update));
        this.updateButton.setColor(R.color.setting_about_page_update_button_color);
        this.updateButton.setButtonTextColor(getColor(R.color.setting_about_update_page_button_text_color));
        this.updateButton.setVisibility(View.GONE);
        this.retryButton = findViewById(R.id.about_button_retry);
        this.retryButton.setText(getString(R.string.setting_about_page_retry));
        this.retryButton.setColor(R.color.setting_about_page_update_button_color);
        this.retryButton.setButtonTextColor(getColor(R.color.setting_about_update_page_button_text_color));
        this.retryButton.setVisibility(View.GONE);
        this.progressBar = findViewById(R.id.about_progress_update);
        ViewGroup viewGroup = findViewById(R.id.main_container);
        if (viewGroup != null) {
            float layoutPercent = AppUtils.getLayoutPercent(getApplicationContext());
            // The container's parent must give it margin layout params, or this cast throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            int containerWidth;
            // A value of -1 means no percent layout applies; the container then takes the fixed
            // setting_main_width, which also becomes containerWidth.
            if (layoutPercent != -1) {
                // Each side margin is half the unused share: at 80 percent it is 0.1 of the screen
                // width, or 108 px on a 1080 px screen.
                float marginShare = ((100.0f - layoutPercent) / 2.0f) / 100.0f;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.leftMargin = (int) (getResources().getDisplayMetrics().widthPixels * marginShare);
                layoutParams.rightMargin = (int) (marginShare * getResources().getDisplayMetrics().widthPixels);
                // containerWidth is the container width: 80 percent of a 1080 px screen gives 864.
                containerWidth = (int) ((layoutPercent * getResources().getDisplayMetrics().widthPixels) / 100.0f);
            } else {
                int settingMainWidth = (int) getResources().getDimension(R.dimen.setting_main_width);
                layoutParams.width = settingMainWidth;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                containerWidth = settingMainWidth;
            }
            viewGroup.setLayoutParams(layoutParams);
            int minWidth;
            int maxWidth;
            if (AppUtils.isLandscape(getApplicationContext())) {
                // Landscape uses one fixed width, 60% of half the container. With 864 that is 432
                // * 0.6 = 259 px. containerWidth / 2 is integer division.
                minWidth = (int) ((containerWidth / 2) * 0.6d);
                maxWidth = minWidth;
            } else {
                // In portrait, buttons range from 60 to 75 percent of the container, so 864 gives
                // 518 to 648 px.
                double width = containerWidth;
                maxWidth = (int) (0.75d * width);
                minWidth = (int) (width * 0.6d);
            }
            // All three buttons share the same bounds so they line up within one width range.
            updateButton.button.setMinWidth(minWidth);
            updateButton.button.setMaxWidth(maxWidth);
            retryButton.button.setMinWidth(minWidth);
            retryButton.button.setMaxWidth(maxWidth);
            openSourceLicensesButton.button.setMinWidth(minWidth);
            openSourceLicensesButton.button.setMaxWidth(maxWidth);
        }
        // Click codes 0 to 3 route the licenses button, the notice link, update and retry to
        // ButtonClickListener with this activity.
        this.openSourceLicensesButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.serviceChangeNoticeView.setOnClickListener(new ButtonClickListener(this, 1));
        this.updateButton.setOnClickListener(new ButtonClickListener(this, 2));
        this.retryButton.setOnClickListener(new ButtonClickListener(this, 3));
    }
}
