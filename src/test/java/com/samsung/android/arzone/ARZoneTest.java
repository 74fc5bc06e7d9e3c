package com.samsung.android.arzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.coroutine.AppUtils;
import app.receivers.ActionHandler;

/** The main screen's start and its passive exits (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ARZoneTest {
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // What the app's start creates (see the Bixby issue).
        AppUtils.welnetixExecutor = new ActionHandler();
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
        info.applicationInfo.metaData = new Bundle();
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    private ARZone start() {
        ARZone zone = Robolectric.buildActivity(ARZone.class).setup().get();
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
            byRank[shortcut.getRank()] = shortcut.getId();
        }
        assertEquals(Arrays.asList("AR_Emoji_Studio", "AR_Emoji_Camera", null, "ARDrawing"), Arrays.asList(byRank));
    }

    @Test
    public void withoutCameraPermissionItAsksAndExplainsOrRestarts() {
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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(!zone.isFinishing());
        zone.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(!zone.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(zone.isFinishing());
    }

    @Test
    public void overheatingShowsToastAndFinishes() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        application.sendBroadcast(new Intent("com.samsung.intent.action.SIOP_LEVEL_CHANGED").putExtra("camera_start_disable", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AR Zone will close because the device is overheating.", ShadowToast.getTextOfLatestToast());
        assertTrue(zone.isFinishing());
    }

    @Test
    public void dataConsentAllowStoresItAndShowsThePreview() {
        System.setProperty("ro.csc.country_code", "China");
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        ARZone zone = start();

        assertEquals(null, zone.getSupportFragmentManager().findFragmentByTag("CameraFragment"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("pref_key_network_permission_enabled", false));
        assertNotNull(zone.getSupportFragmentManager().findFragmentByTag("CameraFragment"));
    }
}
