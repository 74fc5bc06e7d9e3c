/*
 * Builds SettingsActivity with Robolectric and inspects the preferences of its SettingsFragment.
 * Inputs are set before the activity starts: the first API level property, two flags written
 * through PrefUtils, and an installed AR Canvas package. Later changes reach an open screen only
 * through broadcasts, the check-completed action or package removal, which are delivered by idling
 * the main looper. Clicks on rows lead either to dialogs, read through ShadowDialog, or to started
 * activities, read from the activity shadow.
 */
package com.samsung.android.arzone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.setting.aboutPage.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.settings.SettingsFragment;
import prefs.PrefUtils;

/** The Settings screen: its rows, the app-icon switch, AR Canvas, Permissions, the search deep link. */
@RunWith(AppRunner.class)
public class SettingsActivityTest {
    /**
     * Package whose install state shapes the key_ar_canvas row and whose uninstall intent is
     * checked.
     */
    private static final String CANVAS = "com.samsung.android.arsceneplay";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("ro.product.first_api_level");
    }

    /**
     * setup() takes the activity through create, start and resume; the idle then runs whatever the
     * fragment posted while building its rows.
     */
    private SettingsActivity start(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the package manager's enabled-state constant for one alias of this package, for
     * example COMPONENT_ENABLED_STATE_ENABLED.
     */
    private int aliasState(String alias) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, "com.samsung.android.arzone." + alias));
    }

    @Test
    public void rowsFollowTheDeviceAndTheStoreChecks() {
        // Patch version 0 on a device first shipped before API 33: the app-icon switch applies.
        System.setProperty("ro.product.first_api_level", "30");
        // Both flags are read when the fragment builds its rows, so they are written before start.
        PrefUtils.putBoolean(app, "pref_key_ar_canvas_downloadable", true);
        PrefUtils.putBoolean(app, "pref_key_update_badge_enabled", true);
        SettingsActivity activity = start(null);
        SettingsFragment f = activity.fragment;
        assertEquals("Show AR Zone icon on the Apps screen", f.findPreference("key_app_shortcut").getTitle().toString());
        CustomSettingPreference canvas = f.findPreference("key_ar_canvas");
        assertEquals("Labs", canvas.tagText);
        assertTrue(canvas.showNewBadge);
        // With the update flag on, the About row carries the new_badge widget; with it off the
        // widget resource is 0, as checked further down.
        assertEquals(R.layout.new_badge, f.findPreference("key_about_arzone").getWidgetLayoutResource());
        // The home item finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // First shipped on API 33 or later, AR Canvas neither offered nor installed, no update.
        System.clearProperty("ro.product.first_api_level");
        PrefUtils.putBoolean(app, "pref_key_ar_canvas_downloadable", false);
        PrefUtils.putBoolean(app, "pref_key_update_badge_enabled", false);
        // A fresh activity is started so the rows are rebuilt from the cleared property and the
        // changed flags.
        f = start(null).fragment;
        assertNull(f.findPreference("key_app_shortcut"));
        assertNull(f.findPreference("key_ar_canvas"));
        assertNotNull(f.findPreference("key_permissions"));
        assertEquals(0, f.findPreference("key_about_arzone").getWidgetLayoutResource());
    }

    @Test
    public void arCanvasBadgeFollowsTheCheckWhileSettingsIsOpen() {
        PrefUtils.putBoolean(app, "pref_key_ar_canvas_downloadable", true);
        // No AR Canvas package is installed here, so the row is present only because the
        // downloadable flag is on.
        CustomSettingPreference canvas = start(null).fragment.findPreference("key_ar_canvas");
        assertTrue(canvas.showNewBadge);
        PrefUtils.putBoolean(app, "pref_key_ar_canvas_downloadable", false);
        // After the flag changes, this broadcast prompts the open fragment to read it again; the
        // idle delivers it.
        PrefUtils.sendBroadcast(app, new Intent("arzone.action.AR_CANVAS_CHECK_COMPLETED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(canvas.showNewBadge);
    }

    @Test
    public void appIconSwitchSwapsTheLauncherAliases() {
        System.setProperty("ro.product.first_api_level", "30");
        SettingsFragment f = start(null).fragment;
        // Each click toggles the switch and swaps the aliases. Unchecking disables ARZoneLauncher
        // and enables ARZoneSearchableActivity, and the second click reverses both.
        f.appShortcutPreference.performClick();
        assertFalse(f.appShortcutPreference.isChecked());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("ARZoneLauncher"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("ARZoneSearchableActivity"));
        f.appShortcutPreference.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("ARZoneLauncher"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("ARZoneSearchableActivity"));
    }

    @Test
    public void arCanvasUninstallDialogAndRemoval() {
        PackageInfo info = new PackageInfo();
        info.packageName = CANVAS;
        // With the package installed, clicking the row opens a confirmation dialog with cancel and
        // confirm buttons.
        shadowOf(app.getPackageManager()).installPackage(info);
        SettingsActivity activity = start(null);
        Preference canvas = activity.fragment.findPreference("key_ar_canvas");
        canvas.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        canvas.performClick();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall request is ACTION_DELETE with the package named in a package: URI.
        assertEquals("package:" + CANVAS, uninstall.getDataString());

        // The package is removed before the broadcast, so when the fragment handles
        // PACKAGE_REMOVED the package is already gone and the row is dropped.
        shadowOf(app.getPackageManager()).removePackage(CANVAS);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + CANVAS)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.fragment.findPreference("key_ar_canvas"));
    }

    @Test
    public void permissionsRowOpensThePermissionList() {
        SettingsActivity activity = start(null);
        activity.fragment.findPreference("key_permissions").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the recorded intent is
        // used to build PermissionActivity directly.
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        assertEquals("Camera", ((TextView) permissions.findViewById(R.id.camera)).getText().toString());
    }

    @Test
    public void searchKeyScrollsToAndHighlightsTheRow() {
        // ":settings:fragment_args_key" carries the preference key that the screen should scroll
        // to and highlight.
        Intent intent = new Intent(app, SettingsActivity.class).putExtra(":settings:fragment_args_key", "key_about_arzone");
        SettingsFragment f = start(intent).fragment;
        // The adapter position is read before time advances so it can be compared with the
        // highlighted position afterwards.
        int position = f.findPreferencePosition("key_about_arzone");
        // The row is marked after 600 ms and pressed 600 ms after it is bound again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(position, f.preferenceAdapter.highlightedPosition);
        assertTrue(f.getListView().findViewHolderForAdapterPosition(position).itemView.isPressed());
    }
}
