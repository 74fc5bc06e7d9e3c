/*
 * Sends the restore broadcast to SmartSwitchRestoreReceiver with one saved status for
 * ARZoneLauncher, then reads which of the two activity aliases ends up enabled. Each test pins the
 * first API level through a system property, and tearDown clears it. The second test also rewrites
 * the installed version code through the package manager shadow, so the receiver sees another
 * patch version. Restores run one after another on the same application, so each one starts from
 * the alias state the previous one left behind.
 */
package com.samsung.android.arzone.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.permission.AppUtils;

/** A Smart Switch restore sets the launcher aliases from the restored statuses. */
@RunWith(AppRunner.class)
public class SmartSwitchRestoreReceiverTest {
    /**
     * All restores in one test use this application, so alias states carry over from one call to
     * the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // System properties are process-wide, so a level set here would otherwise leak into the
        // next test.
        System.clearProperty("ro.product.first_api_level");
    }

    /** Restores one status and answers which alias is shown: "launcher", "searchable" or both. */
    private String restore(int status) {
        // "ActivityList" names ARZoneLauncher, and the status travels as an int extra under that
        // same key.
        Intent intent = new Intent("com.samsung.android.intent.action.REQUEST_RESTORE_ARZONE")
                .setClass(app, SmartSwitchRestoreReceiver.class)
                .putStringArrayListExtra("ActivityList", new ArrayList<>(List.of("ARZoneLauncher")))
                .putExtra("ARZoneLauncher", status);
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // aliases are read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean launcher = AppUtils.isShortcutEnabled(app, app.getPackageName(), "com.samsung.android.arzone.ARZoneLauncher");
        boolean searchable = AppUtils.isShortcutEnabled(app, app.getPackageName(), "com.samsung.android.arzone.ARZoneSearchableActivity");
        // The two flags are concatenated: an empty string means neither alias is enabled, and
        // "launchersearchable" means both are.
        return (launcher ? "launcher" : "") + (searchable ? "searchable" : "");
    }

    @Test
    public void restoredHiddenIconSwapsToTheSearchableAlias() {
        System.setProperty("ro.product.first_api_level", "30");
        assertEquals("searchable", restore(2));
    }

    @Test
    public void statusesPatchVersionAndThreshold() {
        System.setProperty("ro.product.first_api_level", "30");
        // Status 2 first brings up the searchable alias, so the status 1 that follows must switch
        // it back for the assertion to see a change.
        restore(2);
        assertEquals("launcher", restore(1));
        restore(2);
        // No restored status: the installed version's patch (0 for 130000001) keeps the icon.
        assertEquals("launcher", restore(0));
        // Patch version 2 hides it; for that patch the threshold is a first API level of 33 or later.
        System.clearProperty("ro.product.first_api_level");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 130000021;
        assertEquals("searchable", restore(0));
        // Patch version 0 on a device first shipped on API 33 or later: the restore changes nothing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 130000001;
        assertEquals("searchable", restore(1));
    }
}
