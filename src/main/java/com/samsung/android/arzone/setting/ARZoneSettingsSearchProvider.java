/*
 * Supplies settings-search rows for this app, each pointing a search hit at SettingsActivity with
 * a title, parent title and preference key. buildRawDataCursor fills a MatrixCursor using the
 * column set in app.coroutine.CommonUtils.preferenceKeys. getLocaleKey ties the index to the app
 * version and current locale.
 */
package com.samsung.android.arzone.setting;

import android.database.MatrixCursor;
import android.util.Log;

import androidx.activity.LibraryHelpers;

import com.samsung.android.arzone.R;

import java.util.Locale;

import app.permission.AppUtils;

import search.BaseSearchProvider;

public class ARZoneSettingsSearchProvider extends BaseSearchProvider {

    // Builds one row of the search index; unused columns stay null
    public static Object[] createSearchRow(String packageName, String className, String title, String parentTitle, String key) {
        // Order must match app.coroutine.CommonUtils.preferenceKeys: sixteen slots, with title at index 1,
        // parent title at 6, the icon at 8 and key at 12.
        return new Object[]{null, title, null, null, null, null, parentTitle, SettingsActivity.class.getName(), Integer.valueOf(R.mipmap.ic_launcher), "com.sec.android.intent.action.SEC_APPLICATION_SETTINGS", packageName, className, key, null, null, null};
    }

    @Override
    public final MatrixCursor buildRawDataCursor() {
        Log.d("ARZoneSettingsSearchProvider", "queryRawData");
        MatrixCursor matrixCursor = new MatrixCursor(app.coroutine.CommonUtils.preferenceKeys);
        String title = getContext().getString(R.string.settings_title);
        // The top-level row uses the settings title as both its own title and its parent title.
        matrixCursor.addRow(createSearchRow(getContext().getPackageName(), SettingsActivity.class.getName(), title, title, "top_level_arzone_settings_main_screen"));
        // The app-shortcut row is listed only under the same SDK-threshold check that gates
        // shortcut changes in SmartSwitchRestoreReceiver.
        if (AppUtils.isBelowSdkThreshold(getContext(), getContext().getPackageName())) {
            matrixCursor.addRow(createSearchRow(getContext().getPackageName(), SettingsActivity.class.getName(), getContext().getString(R.string.Title_App_Shortcut, getContext().getString(R.string.app_name)), title, getContext().getString(R.string.key_app_shortcut)));
        }
        matrixCursor.addRow(createSearchRow(getContext().getPackageName(), SettingsActivity.class.getName(), getContext().getString(R.string.action_bar_about_title, getContext().getString(R.string.app_name)), title, getContext().getString(R.string.key_about_arzone)));
        return matrixCursor;
    }

    @Override
    public final String getLocaleKey() {
        // Combines the version name with the default locale string, such as en_US, through
        // LibraryHelpers.concat, so a change in either gives a different key.
        return LibraryHelpers.concat(AppUtils.getVersionName(getContext(), getContext().getPackageName()), Locale.getDefault().toString());
    }

    @Override
    public final boolean onCreate() {
        return false;
    }
}
