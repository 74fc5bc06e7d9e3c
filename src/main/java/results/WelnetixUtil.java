/*
 * Answers the app-status queries for one mode. It checks, in order, whether the mode is supported,
 * whether its package is installed and whether that package is enabled. The first failing state,
 * or installed, is wrapped in a one-key JSON result.
 */
package results;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.permission.AppUtils;

import json.ResultJson;

import model.ModeType;

/**
 * Builds the result of CheckAppInstalled and CheckAppStatus from the state of the mode's app.
 */
public final class WelnetixUtil {
    /**
     * {"result": ...}: "notSupported" when the mode is not on this device's list (also NONE and
     * unknown names, which come as null), "notInstalled", "disabled" or "installed".
     */
    public static ResultJson makeModeResult(Context context, ModeType mode) {
        ModeInfo info = (ModeInfo) ModeContent.launchInfo.get(mode);
        String state;
        // Supported needs both launch info and membership in the current mode list; if either is
        // missing the result is notSupported, before any package lookup.
        if (info == null || !ModeContent.containsMode(mode)) {
            state = "notSupported";
        } else if (!AppUtils.isPackageInstalled(context, info.packageName)) {
            state = "notInstalled";
        } else {
            // The same disabled test as the mode panel's tap: states 2 and 3 are disabled.
            int setting = context.getPackageManager().getApplicationEnabledSetting(info.packageName);
            // Only DISABLED (2) and DISABLED_USER (3) count as disabled; DEFAULT (0), ENABLED (1)
            // and DISABLED_UNTIL_USED (4) all report installed.
            state = setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ? "disabled" : "installed";
        }
        ResultJson result = new ResultJson();
        result.put("result", state);
        Log.i("WelnetixUtil", "makeModeResult(" + mode + ") : " + result);
        return result;
    }
}
