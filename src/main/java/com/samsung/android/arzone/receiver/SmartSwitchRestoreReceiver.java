/*
 * Handles a Smart Switch restore broadcast. For each activity named in the restored bundle, it
 * reads a saved status and swaps which of two launcher shortcuts is installed. It acts only when
 * AppUtils.isBelowSdkThreshold holds for this package; a missing bundle or list makes it do
 * nothing.
 */
package com.samsung.android.arzone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.permission.AppUtils;

public class SmartSwitchRestoreReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AppUtils.isBelowSdkThreshold(context, context.getPackageName())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ArrayList<String> activities = bundle.getStringArrayList("ActivityList");
                if (activities != null) {
                    Iterator it = activities.iterator();
                    // Each listed activity is handled in turn, so with several entries the last
                    // one decides which shortcut remains.
                    while (it.hasNext()) {
                        String activity = (String)it.next();
                        // A missing key reads as 0, the same as an explicit 0.
                        int status = bundle.getInt(activity, 0);
                        Log.d("SmartSwitchRestoreReceiver", String.format("getBundle activity [%s] value [%d]", activity, status));
                        // A restored value of 0 leaves the choice to the installed version
                        if (status == 1 || (status == 0 && app.coroutine.CommonUtils.getPatchVersion(Integer.parseInt(AppUtils.getVersionCode(context, context.getPackageName()))) != 2)) {
                            // Status 1, or 0 when the patch version derived from the installed
                            // version code is not 2, shows the launcher entry and removes the
                            // searchable one.
                            AppUtils.installShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneLauncher");
                            AppUtils.uninstallShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneSearchableActivity");
                        } else if (status == 2 || (status == 0 && app.coroutine.CommonUtils.getPatchVersion(Integer.parseInt(AppUtils.getVersionCode(context, context.getPackageName()))) == 2)) {
                            // Status 2, or 0 with patch version 2, does the reverse; any other
                            // status changes nothing.
                            AppUtils.uninstallShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneLauncher");
                            AppUtils.installShortcut(context, context.getPackageName(), "com.samsung.android.arzone.ARZoneSearchableActivity");
                        }
                    }
                }
            }
        }
    }
}
