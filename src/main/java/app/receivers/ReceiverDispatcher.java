/*
 * Forwards a received broadcast to one owner object, chosen by an integer type fixed at
 * construction, and casts the stored target to that owner's class. Type 0 calls back the
 * ReceiverBinding whose register method created this dispatcher. Types 1 to 5 refresh settings,
 * about, app bar and entry screen components when a matching action arrives. Any other type
 * handles power-connected broadcasts. The type and the target must agree, or the cast fails when a
 * broadcast arrives.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.setting.CustomSettingPreference;
import com.samsung.android.arzone.setting.SettingsActivity;
import com.samsung.android.arzone.setting.aboutPage.AboutActivity;
import com.samsung.android.arzone.ui.view.AppBar;
import com.samsung.android.arzone.ui.view.EntryScreen;

import app.buffer.TypedHelper;
import logging.AppLog;
import app.permission.AppUtils;
import presenter.AppBarPresenter;
import presenter.EntryScreenPresenter;
import app.settings.SettingsFragment;

public final class ReceiverDispatcher extends BroadcastReceiver {
    /**
     * Picks the branch in onReceive, so it must match the runtime class of target.
     */
    public final int type;
    public final Object target;

    public ReceiverDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int type = this.type;
        Object owner = this.target;
        // The type selects which component the broadcast is forwarded to.
        switch (type) {
            case 0:
                // Every action in the binding's filter reaches onEvent, and the intent is never
                // examined.
                ReceiverBinding binding = (ReceiverBinding) owner;
                binding.onEvent();
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) owner;
                String action = intent.getAction();
                Log.v("SettingsActivity", "onReceive [" + action + "]");
                // Actions other than these two are logged and dropped.
                if ("arzone.action.UPDATE_CHECK_COMPLETED".equals(action)) {
                    settingsActivity.fragment.updateAboutBadge();
                    break;
                } else if ("arzone.action.AR_CANVAS_CHECK_COMPLETED".equals(action)) {
                    settingsActivity.fragment.updateArCanvasBadge();
                    break;
                }
                break;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                Log.v("SettingsFragment", "onReceive [" + intent.getAction() + "]");
                // getData is checked first because the package name comes from the data URI's
                // scheme-specific part: "package:com.example" yields "com.example".
                if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()) && intent.getData() != null) {
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    Log.d("SettingsFragment", "ACTION_PACKAGE_REMOVED : " + pkgName);
                    if (!TextUtils.isEmpty(pkgName) && pkgName.equals("com.samsung.android.arsceneplay")) {
                        CustomSettingPreference arCanvas = (CustomSettingPreference) settingsFragment.findPreference(settingsFragment.getString(R.string.key_ar_canvas));
                        // The preference is removed only if it still exists and the package is
                        // reported as not installed. If the package shows as installed again, the
                        // preference stays.
                        if (arCanvas != null && !AppUtils.isPackageInstalled(settingsFragment.getContext(), "com.samsung.android.arsceneplay")) {
                            settingsFragment.getPreferenceScreen().removePreference(arCanvas);
                            break;
                        }
                    }
                }
                break;
            case 3:
                AboutActivity aboutActivity = (AboutActivity) owner;
                String aboutAction = intent.getAction();
                Log.v("AboutActivity", "onReceive [" + aboutAction + "]");
                if ("arzone.action.UPDATE_CHECK_COMPLETED".equals(aboutAction)) {
                    // A missing extra falls back to 2 before being passed on.
                    int result = intent.getIntExtra("result_of_checking_app_update", 2);
                    aboutActivity.onUpdateCheckCompleted(result);
                    break;
                }
                break;
            case 4:
                AppBarPresenter appBarPresenter = (AppBarPresenter) owner;
                String appBarAction = intent.getAction();
                Log.v("AppBarPresenter", "onReceive [" + appBarAction + "]");
                // Unlike the other branches, equals is called on the action itself, so an intent
                // with no action throws here.
                if (appBarAction.equals("arzone.action.AR_CANVAS_CHECK_COMPLETED")
                        || appBarAction.equals("arzone.action.UPDATE_CHECK_COMPLETED")) {
                    AppBar appBar = (AppBar) appBarPresenter.view;
                    appBar.updateBadge();
                }
                break;
            case 5:
                EntryScreenPresenter entryPresenter = (EntryScreenPresenter) owner;
                String entryAction = intent.getAction();
                Log.d("EntryScreenPresenter", "onReceive - action : " + entryAction);
                if ("arzone.action.STARTING_PREVIEW_COMPLETED".equals(entryAction)) {
                    // The flag is set before the refresh, so it is already true when
                    // updateEntryScreen runs.
                    entryPresenter.shown = true;
                    EntryScreen entryScreen = (EntryScreen) entryPresenter.view;
                    entryScreen.updateEntryScreen();
                    break;
                }
                break;
            default:
                // Only this branch allows for a null intent, logging its action as null.
                AppLog.debug("receive BR " + (intent != null ? intent.getAction() : "null"));
                if (intent != null && "android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) {
                    // The work is handed to a thread pool instead of running inline in onReceive.
                    TypedHelper.getThreadPoolHelper().submit(new androidx.appcompat.widget.PowerConnectedLogTask(this, 25, context));
                    break;
                }
                break;
        }
    }
}
