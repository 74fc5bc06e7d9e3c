/*
 * Hosts a hub screen. onCreate sets up an edge-to-edge window with a blurred preview area,
 * refreshes up to four home-screen dynamic shortcuts for companion apps, checks permissions,
 * decides whether a country code must be fetched from the account service, and stacks the
 * entry-screen, camera and main-UI fragments, passing the activity itself to them as a Parcelable
 * argument. onResume and onPause work as a pair: resume registers two broadcast receivers, starts
 * an asynchronous notice fetch, compares the stored store version with the installed one and arms
 * an inactivity timer, and pause undoes each of those. The activity closes itself in desktop mode
 * and in multi-window mode. Its public methods open dialogs, add the camera fragment and launch
 * mode activities either now or after unlock.
 */
package com.samsung.android.arzone;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.SemKeyguard;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SemSystemProperties;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ArZoneHandleCreator;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.StartupController;

import analytics.AnalyticsHelper;
import base.ArZoneHandle;
import model.ModeType;
import welnetix.action.ActionType;
import ui.permission.CameraFragment;
import app.receivers.BaseActivity;
import core.InactivityHandler;
import app.receivers.TaskHolder;
import app.receivers.ActionHandler;
import app.notice2.DenyClickListener;
import app.notice2.DialogCancelListener;
import app.notice2.NoticeHandler;
import app.notice2.NoticeOkListener;
import app.notice2.ZoneCancelListener;
import app.notice2.ZoneClickListener;
import app.notice2.ZoneReceiver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import mapping.FetchErrorLogger;
import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;
import app.notice.NoticeListObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import preference.PrefFileNames;
import prefs.PrefUtils;
import ui.EntryScreenFragment;
import ui.MainUIFragment;
import app.permission.AppUtils;
import app.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements ArZoneHandle so it can be placed into fragment arguments, and listens for window
 * insets on the decor view so the main UI can be kept clear of a display cutout.
 */
public class ARZone extends BaseActivity implements ArZoneHandle, View.OnApplyWindowInsetsListener {
    /**
     * Intent action that requestCountryCode launches to ask the account service for an access
     * token.
     */
    static final String REQUEST_URI = "com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN";
    private static final String TAG = "ARZone";
    /**
     * Creator that Android uses when the activity, written into fragment arguments as a
     * Parcelable, has to be read back from a parcel.
     */
    public static final Parcelable.Creator<ArZoneHandle> CREATOR = new ArZoneHandleCreator(26);
    /**
     * Created in onCreate only after the permission check passes, so it stays null when onCreate
     * returns early; onDestroy checks for that.
     */
    public StartupController startupController;
    /**
     * Handed to the NoticeListObserver that produces notice data in onResume; it is assigned last
     * in onCreate, so it is unset when the permission check returns early.
     */
    public TaskHolder noticePopupHelper;
    /**
     * Current notice fetch; it is disposed before a new fetch starts in onResume and again in
     * onPause, so at most one result reaches NoticeHandler.
     */
    public Disposable noticeSubscription;
    /**
     * While this is non-null, onResume starts no new notice fetch; onPause dismisses the dialog
     * and clears the field.
     */
    public AlertDialog noticeDialog;
    /**
     * Built once by showUpdateRequiredDialog and reused; onPause clears it, so the next resume
     * builds a fresh one.
     */
    public AlertDialog updateRequiredDialog;
    /**
     * Registered during construction because result launchers must be registered before the
     * activity reaches STARTED; results go to a NoticeHandler bound to this activity.
     */
    public final ActivityResultLauncher<Intent> accessTokenLauncher;
    /**
     * Receives the delayed message 102 that restartInactivityTimer schedules.
     */
    public final InactivityHandler inactivityHandler;
    /**
     * Registered with the platform in onResume and unregistered in onPause.
     */
    public final ZoneReceiver siopLevelReceiver;
    /**
     * Registered through PrefUtils for the update-check-completed action in onResume and
     * unregistered the same way in onPause.
     */
    public final ZoneReceiver updateCheckReceiver;

    /**
     * Builds the result launcher and the callback objects as final fields so they exist before
     * onCreate; the two ZoneReceivers differ only in the int passed here.
     */
    public ARZone() {
        StartActivityForResult contract = new StartActivityForResult();
        NoticeHandler handler = new NoticeHandler(this);
        this.accessTokenLauncher = registerForActivityResult(contract, handler);
        this.inactivityHandler = new InactivityHandler(this, 0);
        this.siopLevelReceiver = new ZoneReceiver(this, 0);
        this.updateCheckReceiver = new ZoneReceiver(this, 1);
    }

    /**
     * Window setup and shortcuts run before the permission check, so they happen even when
     * permissions are missing; everything from the account check onward runs only once permissions
     * are granted.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("ARZone", "onCreate");
        setContentView(R.layout.activity_arzone_main);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setNavigationBarContrastEnforced(false);
        // ORs a flag into the current decor view visibility instead of replacing it, so flags that
        // are already set are kept.
        window.getDecorView().setSystemUiVisibility(512 | window.getDecorView().getSystemUiVisibility());
        attrs.rotationAnimation = 1;
        // Insets then arrive through onApplyWindowInsets, which sets the main UI margin for a
        // display cutout.
        window.getDecorView().setOnApplyWindowInsetsListener(this);
        window.setAttributes(attrs);
        // Blurs whatever is drawn in the preview container, with a radius of 128 px on both axes
        // and clamped edges.
        findViewById(R.id.preview_layout).setRenderEffect(RenderEffect.createBlurEffect(128, 128, Shader.TileMode.CLAMP));
        // Keeps this window's content out of the screenshot shown in recents.
        setRecentsScreenshotEnabled(false);
        // Shortcuts are refreshed only when the system property is at least 60100 and the launcher
        // alias is enabled; otherwise the existing dynamic shortcuts are left as they are.
        if (SemSystemProperties.getInt("ro.build.version.oneui", 0) >= 60100) {
            if (!AppUtils.isShortcutEnabled(this, getPackageName(), "com.samsung.android.arzone.ARZoneLauncher")) {
                Log.i("ARZone", "App icon disabled, so return addDynamicShortcut");
            } else {
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                // Each companion app adds one shortcut with a fixed rank from 0 to 3 when it is
                // installed. When it is not installed, its id is removed, so a shortcut left from
                // an earlier run disappears. If no app is installed, an empty list is added.
                ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
                if (AppUtils.isPackageInstalled(this, "com.samsung.android.aremoji")) {
                    Intent studioIntent = new Intent();
                    studioIntent.setComponent(new ComponentName("com.samsung.android.aremoji", "com.samsung.android.aremoji.home.HomeMain"));
                    shortcuts.add(new ShortcutInfo.Builder(this, "AR_Emoji_Studio").setShortLabel(getString(R.string.homescreen_my_emoji_studio)).setLongLabel(getString(R.string.homescreen_my_emoji_studio)).setIcon(Icon.createWithResource(this, R.drawable.quickoptions_emojistudio)).setIntent(studioIntent.setAction("open")).setRank(0).build());
                } else {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList("AR_Emoji_Studio"));
                }
                // The camera shortcut needs the same package and the lite flag to be false. A
                // missing key or NameNotFoundException leaves liteVersion false, so the shortcut is still
                // added.
                if (AppUtils.isPackageInstalled(this, "com.samsung.android.aremoji")) {
                    boolean liteVersion = false;
                    try {
                        liteVersion = getPackageManager().getApplicationInfo("com.samsung.android.aremoji", PackageManager.GET_META_DATA).metaData.getBoolean("support_lite_version", false);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.w("Util", "failed to get lite lite version : " + e);
                    }
                    if (!liteVersion) {
                        Intent cameraIntent = new Intent();
                        cameraIntent.setComponent(new ComponentName("com.samsung.android.aremoji", "com.samsung.android.aremoji.camera.Camera"));
                        shortcuts.add(new ShortcutInfo.Builder(this, "AR_Emoji_Camera").setShortLabel(getString(R.string.homescreen_ar_emoji)).setLongLabel(getString(R.string.homescreen_ar_emoji)).setIcon(Icon.createWithResource(this, R.drawable.quickoptions_emojicamera)).setIntent(cameraIntent.setAction("open")).setRank(1).build());
                    } else {
                        shortcutManager.removeDynamicShortcuts(Collections.singletonList("AR_Emoji_Camera"));
                    }
                } else {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList("AR_Emoji_Camera"));
                }
                if (AppUtils.isPackageInstalled(this, "com.sec.android.mimage.avatarstickers")) {
                    Intent stickerIntent = new Intent();
                    stickerIntent.setComponent(new ComponentName("com.sec.android.mimage.avatarstickers", "com.sec.android.mimage.avatarstickers.activity.AESActivity"));
                    shortcuts.add(new ShortcutInfo.Builder(this, "AR_Emoji_Stickers").setShortLabel(getString(R.string.homescreen_my_emoji_sticker)).setLongLabel(getString(R.string.homescreen_my_emoji_sticker)).setIcon(Icon.createWithResource(this, R.drawable.quickoptions_emojisticker)).setIntent(stickerIntent.setAction("open")).setRank(2).build());
                } else {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList("AR_Emoji_Stickers"));
                }
                if (AppUtils.isPackageInstalled(this, "com.samsung.android.ardrawing")) {
                    Intent doodleIntent = new Intent();
                    doodleIntent.setComponent(new ComponentName("com.samsung.android.ardrawing", "com.samsung.android.ardrawing.main.ArDrawingActivity"));
                    shortcuts.add(new ShortcutInfo.Builder(this, "ARDrawing").setShortLabel(getString(R.string.homescreen_ar_doodle)).setLongLabel(getString(R.string.homescreen_ar_doodle)).setIcon(Icon.createWithResource(this, R.drawable.quickoptions_doodle)).setIntent(doodleIntent.setAction("open")).setRank(3).build());
                } else {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList("ARDrawing"));
                }
                // Adds all collected shortcuts in one call, after the removals above.
                shortcutManager.addDynamicShortcuts(shortcuts);
            }
        }
        // When the check fails, onCreate returns here, which leaves startupController,
        // noticePopupHelper and all fragments unset.
        if (!PermissionUtils.checkAndRequestPermissions(this)) {
            app.coroutine.CommonUtils.onPermissionDenied();
            return;
        }
        // The country code refresh is considered only when at least one account of this type
        // exists.
        Account[] accountsByType = AccountManager.get(getApplicationContext()).getAccountsByType("com.osp.app.signin");
        Log.d(TAG, "getCountryCodeFromSA, accounts size : " + accountsByType.length);
        String cachedCountryCode = PrefUtils.getStringPref(this, "pref_key_samsung_account_cc", "NONE");
        long cachedCountryCodeTime = PrefUtils.getLongPref(this, "pref_key_samsung_account_cc_time");
        // Example: a cached code saved at time T, with no FAIL or NONE marker, is requested again
        // once now minus T reaches 86400000 ms; at T + 86399999 the cached code is kept.
        if (accountsByType.length > 0) {
            if ("FAIL".equals(cachedCountryCode)) {
                Log.d(TAG, "do requestCc because cached result is FAIL");
                requestCountryCode();
            } else if ("NONE".equals(cachedCountryCode)) {
                Log.d(TAG, "do requestCc because cached result is NONE");
                requestCountryCode();
            } else if (System.currentTimeMillis() - cachedCountryCodeTime >= 86400000) {
                Log.d(TAG, "do requestCc because cached result is 24 hours over");
                requestCountryCode();
            } else {
                Log.d(TAG, "requestCc do not execute");
            }
        } else {
            // With no account, the cache is reset to NONE, so a later sign-in leads to a fresh
            // request.
            PrefUtils.setStringPref(this, "pref_key_samsung_account_cc", "NONE");
        }
        this.startupController = new StartupController(getApplicationContext(), 1);
        // Without network permission, the data-use dialog appears only on the first such launch,
        // because the flag is set right after the dialog is shown, whatever the user picks.
        if (AppUtils.isNetworkPermissionEnabled(getApplicationContext())) {
            this.startupController.start();
        } else if (!PrefUtils.getBooleanPref(getApplicationContext(), "pref_key_network_permission_popup_first_shown", false)) {
            showUsingDataDialog();
            PrefUtils.setBooleanPref(getApplicationContext(), "pref_key_network_permission_popup_first_shown", true);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The entry screen and camera preview are added only when the camera is not restricted and
        // network permission is granted; the main UI fragment below is always added.
        if (!AppUtils.isCameraRestricted(getApplicationContext()) && AppUtils.isNetworkPermissionEnabled(getApplicationContext())) {
            FragmentTransaction entryScreenTransaction = supportFragmentManager.beginTransaction();
            Fragment entryScreenFragment = new EntryScreenFragment();
            Bundle entryScreenArgs = new Bundle();
            // The activity is stored in the arguments as a Parcelable under the key tagARZone.
            entryScreenArgs.putParcelable("tagARZone", this);
            entryScreenFragment.setArguments(entryScreenArgs);
            entryScreenTransaction.replace(R.id.entry_screen_layout, entryScreenFragment, EntryScreenFragment.class.getSimpleName());
            entryScreenTransaction.commit();
            FragmentTransaction cameraTransaction = supportFragmentManager.beginTransaction();
            cameraTransaction.replace(R.id.preview_layout, CameraFragment.newInstance(), "CameraFragment");
            cameraTransaction.commit();
        }
        FragmentTransaction mainUITransaction = supportFragmentManager.beginTransaction();
        Fragment mainUIFragment = new MainUIFragment();
        Bundle mainUIArgs = new Bundle();
        mainUIArgs.putParcelable("tagARZone", this);
        mainUIFragment.setArguments(mainUIArgs);
        mainUITransaction.replace(R.id.main_ui_layout, mainUIFragment, "MainUIFragment");
        mainUITransaction.commit();
        // Created after the fragment transactions are committed; onResume later passes it to the
        // notice fetch.
        this.noticePopupHelper = new TaskHolder(this);
    }

    /**
     * Example: in landscape, with a cutout whose safe left inset is 80 px, the main UI gets an 80
     * px left margin; in portrait or without a cutout the margin goes back to 0. The insets are
     * returned unconsumed, so child views still receive them.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Log.d(TAG, "onApplyWindowInsets");
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_ui_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        if (displayCutout == null || !AppUtils.isLandscape(getApplicationContext())) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = displayCutout.getSafeInsetLeft();
        }
        relativeLayout.setLayoutParams(layoutParams);
        return windowInsets;
    }

    /**
     * The desktop and multi-window branches call finish but do not return, so the registrations
     * and the timer below still run in those cases and are undone by the onPause that follows.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.i("ARZone", "onResume");
        if (AppUtils.isDesktopModeEnabled(this)) {
            Log.i("ARZone", "onResume called in Desktop mode");
            if (AppUtils.isTablet(this)) {
                Toast.makeText(this, getString(R.string.dex_not_supported_in_tablet_mode, new Object[]{getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.dex_not_supported_in_phone_mode, new Object[]{getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
            }
            finish();
        } else if (isInMultiWindowMode()) {
            Log.i("ARZone", "onResume called in multi window mode");
            if (AppUtils.isMultiWindowZoneActive()) {
                Toast.makeText(this, getResources().getString(R.string.not_support_popupscreen), Toast.LENGTH_LONG).show();
            } else if (!AppUtils.isMultiWindowPopupActive()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_support_shootingmode_in_multiwindow, new Object[]{getResources().getString(R.string.app_name)}), Toast.LENGTH_LONG).show();
            }
            finish();
        } else {
            Log.i("ARZone", "onResume called in normal mode");
        }
        // Marks this activity as the resumed one; onPause sets the value back to null.
        app.coroutine.CommonUtils.resumedActivityClass = ARZone.class;
        Log.i("BixbyExecutor", "onActivityLaunched");
        ActionHandler welnetixExecutor = app.coroutine.CommonUtils.welnetixExecutor;
        ActionType actionType = ActionType.CHECK_APP_STATUS;
        // Completes a pending CHECK_APP_STATUS action, if the executor can handle one, now that
        // the activity is visible.
        if (welnetixExecutor.canHandle(actionType)) {
            app.coroutine.CommonUtils.welnetixExecutor.complete(actionType);
        }
        AnalyticsHelper.setScreenId(getApplicationContext(), "001");
        // Both receivers have to be registered here and unregistered in onPause as a pair, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(this.siopLevelReceiver, new IntentFilter("com.samsung.intent.action.SIOP_LEVEL_CHANGED"), Context.RECEIVER_EXPORTED);
        Context applicationContext = getApplicationContext();
        ZoneReceiver zoneReceiver = this.updateCheckReceiver;
        PrefUtils.registerUpdateReceiver(applicationContext, zoneReceiver, new IntentFilter("arzone.action.UPDATE_CHECK_COMPLETED"));
        if (AppUtils.isNetworkPermissionEnabled(getApplicationContext())) {
            Log.v("ARZone", "showNoticePopup");
            // An existing notice dialog means no new fetch is started.
            if (this.noticeDialog != null) {
                Log.v("ARZone", "showNoticePopup: notice popup is shown already");
            } else {
                // Disposes any earlier fetch first, so only one subscription can deliver a result
                // to NoticeHandler.
                Disposable previousSubscription = this.noticeSubscription;
                if (previousSubscription != null) {
                    previousSubscription.dispose();
                }
                TaskHolder taskHolder = this.noticePopupHelper;
                NoticeListObserver noticeListObserver = new NoticeListObserver(taskHolder, 0);
                // The observer produces the notice data on the io scheduler; the result is
                // delivered on the main thread to NoticeHandler, and errors go to
                // FetchErrorLogger.
                Single noticeSource = Single.create(noticeListObserver);
                Scheduler ioScheduler = Schedulers.io();
                // A null scheduler throws NullPointerException instead of subscribing.
                if (ioScheduler != null) {
                    Single subscribedSource = noticeSource.subscribeOn(ioScheduler);
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    if (mainScheduler != null) {
                        Single observedSource = subscribedSource.observeOn(mainScheduler);
                        NoticeHandler noticeHandler = new NoticeHandler(this);
                        FetchErrorLogger errorLogger = new FetchErrorLogger(13);
                        Disposable subscription = observedSource.subscribe(noticeHandler, errorLogger);
                        this.noticeSubscription = subscription;
                    } else {
                        throw new NullPointerException("scheduler == null");
                    }
                } else {
                    throw new NullPointerException("scheduler is null");
                }
            }
            // showCameraFragment adds the camera preview only when no fragment tagged
            // CameraFragment exists, so a fragment already added in onCreate is not replaced.
            if (AppUtils.isChinaRegion()) {
                showCameraFragment();
            }
        }
        // The stored value defaults to the installed version code, so with nothing stored the two
        // are equal. A stored true maps to 1 and false maps to 0; any other string is parsed as an
        // int and throws NumberFormatException if it is not numeric. Example: installed 300 and
        // stored 305 give storeVersion 305, so isUpdateRequired(300, 305) decides whether the
        // dialog opens; a stored value of 300 or less clears the update badge.
        int installedVersion = Integer.valueOf(AppUtils.getVersionCode(this, getPackageName())).intValue();
        String storedVersion = getSharedPreferences(PrefFileNames.getPrefFileName(this), 0).getString("pref_key_last_app_version_from_stub", String.valueOf(installedVersion));
        boolean storedTrue = storedVersion.equals("true");
        int storeVersion = 1;
        if (!storedTrue) {
            if (storedVersion.equals("false")) {
                storeVersion = 0;
            } else {
                storeVersion = Integer.valueOf(storedVersion).intValue();
            }
        }
        if (installedVersion >= storeVersion) {
            PrefUtils.setBooleanPref(getApplicationContext(), "pref_key_update_badge_enabled", false);
        } else if (app.coroutine.CommonUtils.isUpdateRequired(installedVersion, storeVersion)) {
            showUpdateRequiredDialog();
        }
        // Starts the inactivity countdown fresh on each resume.
        restartInactivityTimer();
    }

    /**
     * Undoes onResume: cancels the notice fetch, dismisses both dialogs and clears their fields so
     * the next resume can create them again, stops the timer and unregisters both receivers.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Log.i("ARZone", "onPause");
        app.coroutine.CommonUtils.resumedActivityClass = null;
        Log.v("ARZone", "hideNoticePopup");
        Disposable subscription = this.noticeSubscription;
        if (subscription != null) {
            subscription.dispose();
            this.noticeSubscription = null;
        }
        AlertDialog alertDialog = this.noticeDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            this.noticeDialog = null;
        }
        AlertDialog updateDialog = this.updateRequiredDialog;
        if (updateDialog != null) {
            updateDialog.dismiss();
            this.updateRequiredDialog = null;
        }
        Log.i("ARZone", "stopInactivityTimer");
        // Removing message 102 stops the inactivity countdown while the activity is paused.
        this.inactivityHandler.removeMessages(102);
        unregisterReceiver(this.siopLevelReceiver);
        PrefUtils.unregisterUpdateReceiver(getApplicationContext(), this.updateCheckReceiver);
    }

    /**
     * startupController is null when onCreate returned at the permission check, hence the null
     * check.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i("ARZone", "onDestroy start");
        StartupController controller = this.startupController;
        if (controller != null) {
            controller.release();
        }
        Log.i("ARZone", "onDestroy end");
    }

    /**
     * Entering multi-window ends the activity, with the same choice of toast as onResume; leaving
     * multi-window does nothing here.
     */
    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Log.v("ARZone", "onMultiWindowModeChanged");
        if (isInMultiWindowMode) {
            if (AppUtils.isMultiWindowZoneActive()) {
                Toast.makeText(this, getResources().getString(R.string.not_support_popupscreen), Toast.LENGTH_LONG).show();
            } else if (!AppUtils.isMultiWindowPopupActive()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_support_shootingmode_in_multiwindow, new Object[]{getResources().getString(R.string.app_name)}), Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }

    /**
     * The transition override comes after super, so the finishing activity uses the app's own
     * enter and exit animations.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * Switching into desktop mode while running shows the phone or tablet toast and closes the
     * activity, the same check onResume makes.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isDesktopModeEnabled(this)) {
            Log.d("ARZone", "Configuration changed. Desk mode enabled");
            if (AppUtils.isTablet(this)) {
                Toast.makeText(this, getString(R.string.dex_not_supported_in_tablet_mode, new Object[]{getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.dex_not_supported_in_phone_mode, new Object[]{getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    /**
     * Called from onResume in the China region. It applies the same camera and network conditions
     * as onCreate and adds the fragment only when none with the CameraFragment tag exists.
     */
    public final void showCameraFragment() {
        if (!AppUtils.isCameraRestricted(getApplicationContext()) && AppUtils.isNetworkPermissionEnabled(getApplicationContext())) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag("CameraFragment") == null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.preview_layout, CameraFragment.newInstance(), "CameraFragment");
                transaction.commit();
            }
        }
    }

    /**
     * Every touch or key event restarts the countdown, so the 120000 ms timeout counts from the
     * last interaction.
     */
    @Override
    public final void onUserInteraction() {
        Log.d("ARZone", "onUserInteraction");
        restartInactivityTimer();
        super.onUserInteraction();
    }

    /** Asks the account service for an access token that carries the country code. */
    public final void requestCountryCode() {
        // The additional extra asks for the cc field; the result comes back to the NoticeHandler
        // registered in the constructor.
        Intent intent = new Intent(REQUEST_URI);
        intent.putExtra("client_id", "CLIENT_ID_PLACEHOLDER");
        intent.putExtra("additional", new String[]{"cc"});
        this.accessTokenLauncher.launch(intent);
    }

    /** Restarts the two-minute inactivity timeout (message 102). */
    public final void restartInactivityTimer() {
        Log.i("ARZone", "stopInactivityTimer");
        InactivityHandler handler = this.inactivityHandler;
        // Removing any pending 102 first keeps at most one timeout message queued.
        handler.removeMessages(102);
        Log.v("ARZone", "startInactivityTimer");
        handler.sendEmptyMessageDelayed(102, 120000);
    }

    /**
     * Shows the dialog only when it is not already showing; it is built on the first call and
     * reused until onPause clears it.
     */
    public final void showUpdateRequiredDialog() {
        Log.v("ARZone", "showUpdateRequiredDialog");
        AlertDialog alertDialog = this.updateRequiredDialog;
        if (alertDialog == null || !alertDialog.isShowing()) {
            if (this.updateRequiredDialog == null) {
                this.updateRequiredDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(getString(R.string.stub_update_dialog_title, new Object[]{getString(R.string.app_name)})).setMessage(getString(R.string.stub_update_dialog_available_msg, new Object[]{getString(R.string.app_name)})).setPositiveButton(R.string.setting_about_page_update, new ZoneClickListener(this, 0)).setNegativeButton(R.string.stub_update_dialog_button_later, new ZoneClickListener(this, 1)).setOnCancelListener(new ZoneCancelListener(0, this)).create();
            }
            this.updateRequiredDialog.show();
        }
    }

    /**
     * Builds a new dialog on each call and keeps no reference to it, so onPause does not dismiss
     * it. The message is the body text, a blank line, then a bullet followed by the camera
     * permission name.
     */
    public final void showUsingDataDialog() {
        Log.v("ARZone", "showUsingDataDialog");
        String bullet = getString(R.string.sub_desc_dot) + " ";
        new AlertDialog.Builder(this).setCancelable(true).setMessage(getString(R.string.using_data_warning_dialog_body, new Object[]{getString(R.string.app_name)}) + "\n\n" + bullet + getString(R.string.permission_name_camera)).setPositiveButton(R.string.using_data_warning_dialog_button_allow, new ZoneClickListener(this, 2)).setNegativeButton(R.string.using_data_warning_dialog_button_deny, new DenyClickListener(0)).setOnCancelListener(new DialogCancelListener(0)).create().show();
    }

    /**
     * The message names the mode through modeItem.titleRes, and the install button's
     * NoticeOkListener receives the same modeItem. Like the data dialog, it is not stored, so
     * onPause leaves it open.
     */
    public final void showUsingDataToDownloadDialog(ModeItem modeItem) {
        Log.v("ARZone", "showUsingDataToDownloadDialog");
        new AlertDialog.Builder(this).setCancelable(true).setMessage(getString(R.string.using_data_warning_to_download_body, new Object[]{getString(modeItem.titleRes)})).setPositiveButton(R.string.using_data_warning_dialog_button_install, new NoticeOkListener(this, 1, modeItem)).setNegativeButton(R.string.stub_update_dialog_button_later, new DenyClickListener(2)).setOnCancelListener(new DialogCancelListener(2)).create().show();
    }

    /**
     * Looks up the mode in ModeContent.launchInfo; when an action is present, it takes precedence
     * over the package and class name. With no entry, the intent has neither an action nor a
     * component.
     */
    public final void startModeActivity(ModeType modeType, boolean afterUnlock) {
        Log.i("ARZone", "startModeActivity - " + afterUnlock);
        KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = new Intent();
        ModeInfo modeInfo = (ModeInfo) ModeContent.launchInfo.get(modeType);
        if (modeInfo != null) {
            if (modeInfo.getAction() != null) {
                intent.setAction(modeInfo.getAction());
            } else {
                intent.setClassName(modeInfo.getPackage(), modeInfo.getClassName());
            }
            // Modes that have a launch mode also get LAUNCH_MODE 17 and their start mode as
            // extras.
            if (modeInfo.hasLaunchMode()) {
                intent.putExtra("LAUNCH_MODE", 17);
                intent.putExtra("START_MODE", modeInfo.getStartMode());
            }
        }
        // With afterUnlock set, the launch is handed to the keyguard and runs after unlock instead of
        // starting now. 67108864 is PendingIntent.FLAG_IMMUTABLE.
        if (afterUnlock) {
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Intent unlockOptions = new Intent();
            unlockOptions.putExtra("showCoverToast", true);
            unlockOptions.putExtra("ignoreKeyguardState", true);
            unlockOptions.putExtra("afterKeyguardGone", true);
            SemKeyguard.setPendingIntentAfterUnlock(keyguardManager, pendingIntent, unlockOptions);
        } else {
            try {
                // A missing target activity is caught, logged and reported with a long toast
                // instead of crashing.
                startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.activity_enter, R.anim.activity_exit).toBundle());
            } catch (ActivityNotFoundException e) {
                Log.e("ARZone", e.toString());
                Toast.makeText(getApplicationContext(), R.string.activity_not_found_exception, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcel carries no state of the activity.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
