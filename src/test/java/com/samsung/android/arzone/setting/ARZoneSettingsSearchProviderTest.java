/*
 * Queries the indexables_raw table of the settings search provider and flattens each row to "key
 * title". While reading, it asserts that every row opens SettingsActivity through the
 * application-settings action. The first API level property decides whether the app-shortcut row
 * is indexed: at 30 it appears, and with the property unset it does not. tearDown clears the
 * property so one test's level never reaches the next.
 */
package com.samsung.android.arzone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Settings search reads the app's raw index rows from the provider. */
@RunWith(AppRunner.class)
public class ARZoneSettingsSearchProviderTest {
    /**
     * Each query appends a table name, such as indexables_raw, to this base.
     */
    private static final String AUTHORITY = "content://com.samsung.android.arzone.settings.search/settings/";

    @After
    public void tearDown() {
        System.clearProperty("ro.product.first_api_level");
    }

    /** "key title" of each raw row, checking that each row opens Settings. */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Try-with-resources closes the cursor even when an assertion inside the loop fails.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(AUTHORITY + "indexables_raw"), null, null, null, null)) {
            while (cursor.moveToNext()) {
                assertEquals("com.sec.android.intent.action.SEC_APPLICATION_SETTINGS", cursor.getString(cursor.getColumnIndex("intentAction")));
                assertEquals(SettingsActivity.class.getName(), cursor.getString(cursor.getColumnIndex("intentTargetClass")));
                assertEquals("Settings", cursor.getString(cursor.getColumnIndex("screenTitle")));
                rows.add(cursor.getString(cursor.getColumnIndex("key")) + " " + cursor.getString(cursor.getColumnIndex("title")));
            }
        }
        return rows;
    }

    @Test
    public void rawRowsNameTheSettingsScreens() {
        System.setProperty("ro.product.first_api_level", "30");
        // Row order is part of the check: main screen first, then the shortcut row, then About.
        assertEquals(List.of("top_level_arzone_settings_main_screen Settings",
                "key_app_shortcut Show AR Zone icon on the Apps screen", "key_about_arzone About AR Zone"), rows());
    }

    @Test
    public void noShortcutRowWhereTheSwitchDoesNotApplyAndNoOtherTables() {
        assertEquals(List.of("top_level_arzone_settings_main_screen Settings", "key_about_arzone About AR Zone"), rows());
        // A table the provider does not serve gives a null cursor, not an empty one.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(AUTHORITY + "indexables_xml_res"), null, null, null, null));
    }
}
