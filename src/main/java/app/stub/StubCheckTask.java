/*
 * Runs one of two stub checks, chosen by taskType. Type 0 compares the installed app's version
 * code with the one the stub returns and broadcasts an update-check result. Any other value asks
 * whether the AR canvas package has a download URI. Both paths build the stub URL through the
 * owning controller and record the check time before the request. Each then fetches the stub data,
 * stores the outcome in preferences, and broadcasts an intent, except when the canvas stub returns
 * nothing.
 */
package app.stub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.widget.StubData;
import androidx.fragment.app.StartupController;

import prefs.PrefUtils;

import app.coroutine.CommonUtils;

import preference.PrefFileNames;

public final class StubCheckTask implements Runnable {
    /**
     * This selects the branch in run: 0 for the app update check, and any other value for the AR
     * canvas check.
     */
    public final int taskType;
    public final StartupController owner;

    public StubCheckTask(StartupController owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                StartupController controller = this.owner;
                Log.v("StubRequest", "checkAppUpdate");
                Intent intent = new Intent("arzone.action.UPDATE_CHECK_COMPLETED");
                Context context = (Context) controller.context;
                String stubUrl = StartupController.buildStubUrl(context, context.getPackageName());
                // The time is recorded before the request, so a request that returns null still
                // resets the one-day wait in StubUtil.needToCheckStub.
                StubUtil.recordStubCheckTime(context);
                StubData stubData = controller.requestStubData(stubUrl);
                // A null response is broadcast with result 3, and nothing is stored.
                if (stubData == null) {
                    intent.putExtra("result_of_checking_app_update", 3);
                    PrefUtils.sendBroadcast(context, intent);
                } else {
                    // This returns "" for a null package name and "-1" when the package is not
                    // installed. An empty string makes Integer.valueOf throw below.
                    String currentAppVersion = StubUtil.getVersionCode(context, context.getPackageName());
                    String marketVersion = (String) stubData.versionCode;
                    Log.d("StubRequest", "currentVersion : " + currentAppVersion + ", marketVersion : " + marketVersion);
                    try {
                        // The comparison uses codes divided by 100, so codes that differ only in
                        // their last two digits count as equal. For example, 1234599 and 1234501
                        // both become 12345 and take case 2.
                        int currentVersionCode = Integer.valueOf(currentAppVersion).intValue() / 100;
                        int marketVersionCode = Integer.valueOf(marketVersion).intValue() / 100;
                        Context prefsContext = (Context) controller.context;
                        // The stored market version is only written when both versions parse as
                        // integers, and it holds the store's full code, the unit ARZone compares.
                        SharedPreferences.Editor editor = prefsContext.getSharedPreferences(PrefFileNames.getPrefFileName(prefsContext), 0).edit();
                        editor.putString("pref_key_last_app_version_from_stub", marketVersion);
                        editor.apply();
                        // A version newer than the store's sets no result extra; it only turns the
                        // badge off.
                        if (currentVersionCode > marketVersionCode) {
                            Log.v("StubRequest", "case 1 : currentVersionCode > marketVersionCode");
                            PrefUtils.putBoolean((Context) controller.context, "pref_key_update_badge_enabled", false);
                        } else if (currentVersionCode == marketVersionCode) {
                            Log.v("StubRequest", "case 2 : currentVersionCode == marketVersionCode");
                            // Result 2 marks the same version and result 1 an older one. Only the
                            // older case turns the update badge on.
                            intent.putExtra("result_of_checking_app_update", 2);
                            PrefUtils.putBoolean((Context) controller.context, "pref_key_update_badge_enabled", false);
                        } else {
                            Log.v("StubRequest", "case 3 : currentVersionCode < marketVersionCode");
                            intent.putExtra("result_of_checking_app_update", 1);
                            PrefUtils.putBoolean((Context) controller.context, "pref_key_update_badge_enabled", true);
                        }
                        // The full codes, as ARZone.onResume compares them: cut by 100 they are never
                        // standard codes, and any newer version would count as required.
                        intent.putExtra("app_update_required", CommonUtils.isUpdateRequired(Integer.valueOf(currentAppVersion), Integer.valueOf(marketVersion)));
                    } catch (NumberFormatException e) {
                        // On a parse failure nothing is stored, and the intent is still broadcast
                        // below without any result or required extra.
                        Log.e("StubRequest", "NumberFormatException: " + e);
                    }
                    // The intent is sent on both the success path and the parse-failure path.
                    PrefUtils.sendBroadcast(context, intent);
                }
                break;
            default:
                StartupController canvasController = this.owner;
                Log.v("StubRequest", "startCheckingARCanvas");
                Intent canvasIntent = new Intent("arzone.action.AR_CANVAS_CHECK_COMPLETED");
                Context canvasContext = (Context) canvasController.context;
                // The canvas check looks up a fixed package name instead of this app's own.
                String canvasStubUrl = StartupController.buildStubUrl(canvasContext, "com.samsung.android.arsceneplay");
                StubUtil.recordStubCheckTime(canvasContext);
                StubData canvasStubData = canvasController.requestStubData(canvasStubUrl);
                if (canvasStubData == null) {
                    Log.v("StubRequest", "stubData is null");
                    // A null response broadcasts nothing and leaves pref_key_first_check_ar_canvas
                    // unchanged.
                    break;
                } else {
                    String downloadUri = (String) canvasStubData.downloadUri;
                    // A missing or empty URI counts as not downloadable. The same flag goes into
                    // both the intent and the preferences.
                    if (downloadUri == null || downloadUri.length() <= 0) {
                        canvasIntent.putExtra("result_of_checking_ar_canvas_downloadable", false);
                        PrefUtils.putBoolean(canvasContext, "pref_key_ar_canvas_downloadable", false);
                    } else {
                        canvasIntent.putExtra("result_of_checking_ar_canvas_downloadable", true);
                        PrefUtils.putBoolean(canvasContext, "pref_key_ar_canvas_downloadable", true);
                    }
                    // This flag is cleared only after a response arrives.
                    PrefUtils.putBoolean(canvasContext, "pref_key_first_check_ar_canvas", false);
                    PrefUtils.sendBroadcast(canvasContext, canvasIntent);
                    break;
                }
        }
    }
}
