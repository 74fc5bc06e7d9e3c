/*
 * Checks the main activity's start and the ways it closes without the user asking. The areas
 * covered are the camera and main fragments, an entry screen that fades once the preview is up,
 * dynamic shortcuts for installed apps, and the camera permission round trip through
 * RequestPermissionActivity. They also include the two-minute idle timeout, overheating,
 * multi-window mode, the account country code cache and the data consent dialog. Each test grants
 * or withholds camera permission before start, which builds the activity through setup and idles
 * the main looper once so work posted during start-up runs. Device build values come from system
 * properties that tearDown clears.
 */
package com.samsung.android.arzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.samsung.android.arzone.common.RequestPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The main screen's start and its passive exits. */
@RunWith(AppRunner.class)
public class ARZoneTest {
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("ro.csc.country_code");
        System.clearProperty("ro.build.version.oneui");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // An empty metaData bundle is attached so reads of applicationInfo.metaData get a bundle
        // rather than null.
        info.applicationInfo.metaData = new Bundle();
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    private ARZone start() {
        ARZone zone = Robolectric.buildActivity(ARZone.class).setup().get();
        // setup drives create, start, resume and visible; this idle runs what those steps posted.
        shadowOf(Looper.getMainLooper()).idle();
        return zone;
    }

    @Test
    public void startShowsEntryScreenPreviewAndAppBar() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        assertNotNull(zone.getSupportFragmentManager().findFragmentByTag("CameraFragment"));
        assertNotNull(zone.getSupportFragmentManager().findFragmentByTag("MainUIFragment"));
        assertNotNull(zone.findViewById(R.id.app_bar));
        View entryScreen = zone.findViewById(R.id.entry_screen);
        assertEquals(View.VISIBLE, entryScreen.getVisibility());
        // The preview is up; a second after attach the entry screen fades out (200 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, entryScreen.getVisibility());
    }

    @Test
    public void oneUi61PublishesShortcutsForTheInstalledApps() {
        System.setProperty("ro.build.version.oneui", "60100");
        install("com.samsung.android.aremoji");
        install("com.samsung.android.ardrawing");
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        String[] byRank = new String[4];
        for (ShortcutInfo shortcut : zone.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // Shortcuts are placed by rank, so the array must have a slot for every rank used.
            byRank[shortcut.getRank()] = shortcut.getId();
        }
        // Rank 2 stays empty because its app is not installed: each app keeps a fixed rank rather
        // than ranks being packed.
        assertEquals(Arrays.asList("AR_Emoji_Studio", "AR_Emoji_Camera", null, "ARDrawing"), Arrays.asList(byRank));
    }

    @Test
    public void withoutCameraPermissionItAsksAndExplainsOrRestarts() {
        // No permission granted: start hands off to the permission screen and finishes itself.
        ARZone zone = start();
        Intent next = shadowOf(zone).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(zone.isFinishing());

        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, next).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Denied: the dialog explains and offers Settings or Cancel.
        activity.onRequestPermissionsResult(1000, asked, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        // Granted: the screen that asked starts again.
        activity.onRequestPermissionsResult(1000, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(ARZone.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoMinutesWithoutInteractionFinish() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        // Trace: 119 s pass without finishing; the interaction restarts the count, so 238 s after
        // start it is still open; 2 more seconds cross 120 s since the interaction and it
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(!zone.isFinishing());
        zone.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(!zone.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(zone.isFinishing());
    }

    @Test
    public void overheatingAndMultiWindowShowToastAndFinish() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        // The receiver belongs to the running activity, so this broadcast must follow start;
        // camera_start_disable is set to true.
        application.sendBroadcast(new Intent("com.samsung.intent.action.SIOP_LEVEL_CHANGED").putExtra("camera_start_disable", true));
        shadowOf(Looper.getMainLooper()).idle();
        String appName = application.getString(R.string.app_name);
        // Both toasts format the app name into their message.
        assertEquals(application.getString(R.string.finish_application_dueto_overheating, appName), ShadowToast.getTextOfLatestToast());
        assertTrue(zone.isFinishing());

        // A new activity is started because the first one is already finishing.
        zone = start();
        zone.onMultiWindowModeChanged(true);
        assertEquals(application.getString(R.string.not_support_shootingmode_in_multiwindow, appName), ShadowToast.getTextOfLatestToast());
        assertTrue(zone.isFinishing());
    }

    @Test
    public void accountCountryCodeIsAskedOnceADayAndStored() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // The shadow account manager lets the test add accounts now and remove them all later.
        ShadowAccountManager accounts = shadowOf(AccountManager.get(application));
        // An account of this type makes start request a token through an activity for result.
        accounts.addAccount(new Account("user@example.com", "com.osp.app.signin"));
        ARZone zone = start();

        ShadowActivity.IntentForResult request = shadowOf(zone).getNextStartedActivityForResult();
        assertEquals("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN", request.intent.getAction());
        // The cc extra of the result is what gets stored, together with the time of storing.
        shadowOf(zone).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("cc", "KR"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        assertEquals("KR", prefs.getString("pref_key_samsung_account_cc", null));
        // The stored time must be under a minute old, so it was written during this run.
        assertTrue(System.currentTimeMillis() - prefs.getLong("pref_key_samsung_account_cc_time", 0) < 60000);
        // The stored code is fresh: the next start does not ask again.
        assertNull(shadowOf(start()).getNextStartedActivityForResult());
        // Signed out: the cache is reset.
        accounts.removeAllAccounts();
        start();
        // Signed out, the cached code becomes NONE instead of being removed.
        assertEquals("NONE", prefs.getString("pref_key_samsung_account_cc", null));
    }

    @Test
    public void dataConsentAllowStoresItAndShowsThePreview() {
        // This country code makes start ask for data consent before any preview.
        System.setProperty("ro.csc.country_code", "China");
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        // No camera fragment exists until consent is given.
        assertEquals(null, zone.getSupportFragmentManager().findFragmentByTag("CameraFragment"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button stores consent, then the preview comes up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("pref_key_network_permission_enabled", false));
        assertNotNull(zone.getSupportFragmentManager().findFragmentByTag("CameraFragment"));
    }
}
