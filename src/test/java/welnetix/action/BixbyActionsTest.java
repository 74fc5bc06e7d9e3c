/*
 * Calls the capsule provider's call() method from a separate thread while the test thread keeps
 * running the main looper, so the provider can wait for work posted there. The call helper records
 * every activity start it sees, and on request builds ARZone when it is started so that its resume
 * can end the provider's wait. Each action answers with a Bundle that holds a status code and a
 * JSON result. A StoreStubServer created in setUp offers the 3D scanner, which decides between
 * notInstalled and notSupported for apps missing from the device.
 */
package welnetix.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.arzone.ARZone;

import launcher.StoreStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import app.coroutine.CommonUtils;

/** Bixby's calls to the capsule provider, as Bixby makes them from a binder thread. */
@RunWith(AppRunner.class)
public class BixbyActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application application;
    private StoreStubServer store;
    /**
     * Every start seen during calls is kept here across the calls of one test, so arZoneStarts
     * counts for the whole test.
     */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // ARZone is not running (an earlier test may have left it resumed).
        CommonUtils.resumedActivityClass = null;
        // The store offers the 3D scanner, which is not installed.
        File versions = folder.newFile("versions.txt");
        // Each line gives a package, a version and a link.
        Files.writeString(versions.toPath(), "com.samsung.android.scan3d 100 https://apps.example/scan3d\n");
        store = new StoreStubServer(versions.toPath());
    }

    @After
    public void tearDown() {
        // Closes the server opened in setUp; each test gets its own.
        store.close();
    }

    private void install(String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The disabled state is set both on the ApplicationInfo and through the package manager.
        info.applicationInfo.enabled = enabled;
        shadowOf(application.getPackageManager()).installPackage(info);
        if (!enabled) {
            application.getPackageManager().setApplicationEnabledSetting(packageName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        }
    }

    /** Calls the action from another thread while the main thread runs; opens ARZone when asked. */
    private Bundle call(String action, String app, boolean openArZone) throws Exception {
        Bundle extras = new Bundle();
        // "params" maps "app" to a one-element list holding the requested name, stored in the
        // extras as a Serializable.
        HashMap<String, ArrayList<String>> params = new HashMap<>();
        params.put("app", new ArrayList<>(Collections.singletonList(app)));
        extras.putSerializable("params", params);
        FutureTask<Bundle> task = new FutureTask<>(() -> application.getContentResolver()
                .call(Uri.parse("content://com.samsung.android.arzone.capsuleprovider"), action, null, extras));
        // The provider runs on this thread, so the test thread stays free to advance the main
        // looper for whatever the provider posts there.
        new Thread(task, "binder").start();
        while (!task.isDone()) {
            // Each round moves looper time by 100 ms and sleeps 20 ms of real time; the timeout
            // test relies on those real sleeps adding up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                started.add(next);
                // ARZone is built only when asked, because its resume is what ends a
                // CheckAppStatus wait.
                if (openArZone && ARZone.class.getName().equals(next.getComponent().getClassName())) {
                    Robolectric.buildActivity(ARZone.class, next).setup();
                }
            }
        }
        // A final idle and drain catch activity starts posted just before the call returned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) started.add(next);
        return task.get();
    }

    private int arZoneStarts() {
        int count = 0;
        for (Intent intent : started) {
            // Intents without a component cannot be ARZone and are skipped.
            if (intent.getComponent() != null && ARZone.class.getName().equals(intent.getComponent().getClassName())) count++;
        }
        return count;
    }

    private static void assertResult(String json, Bundle result) {
        assertEquals(0, result.getInt("status_code"));
        assertEquals(json, result.getString("result"));
    }

    @Test
    public void checkAppInstalledLoadsTheModeListAndTellsTheAppsState() throws Exception {
        install("com.samsung.android.aremoji", true);
        install("com.samsung.android.ruler", false);
        // CheckAppInstalled answers from the installed state alone and never starts ARZone, as the
        // final count confirms.
        assertResult("{\"result\":\"installed\"}", call("viv.arZoneApp.CheckAppInstalled", "EmojiCamera", false));
        assertResult("{\"result\":\"notInstalled\"}", call("viv.arZoneApp.CheckAppInstalled", "Scanner3D", false));
        assertResult("{\"result\":\"disabled\"}", call("viv.arZoneApp.CheckAppInstalled", "QuickMeasure", false));
        // Neither installed nor offered by the store: not on this device's list.
        assertResult("{\"result\":\"notSupported\"}", call("viv.arZoneApp.CheckAppInstalled", "ArDoodle", false));
        assertEquals(0, arZoneStarts());
    }

    @Test
    public void checkAppStatusStartsArZoneAndAnswersOnceItResumes() throws Exception {
        install("com.samsung.android.aremoji", true);
        assertResult("{\"result\":\"installed\"}", call("viv.arZoneApp.CheckAppStatus", "EmojiCamera", true));
        // A second start would be the timeout path's retry: ARZone's resume ended the wait.
        assertEquals(1, arZoneStarts());
    }

    @Test
    public void checkAppStatusOfAnUnknownNameSkipsArZone() throws Exception {
        // An unknown name gets notSupported at once, and ARZone is never started.
        assertResult("{\"result\":\"notSupported\"}", call("viv.arZoneApp.CheckAppStatus", "Unknown", true));
        assertEquals(0, arZoneStarts());
    }

    @Test
    public void launchAppLaunchesTheModeInRunningArZone() throws Exception {
        install("com.samsung.android.aremoji", true);
        // ARZone is already running before the call, so LaunchApp starts the mode's app directly;
        // clearing the setup's starts leaves that launch as the only one recorded.
        Robolectric.buildActivity(ARZone.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(application).clearNextStartedActivities();
        assertResult("{\"result\":\"success\"}", call("viv.arZoneApp.LaunchApp", "EmojiCamera", false));
        assertEquals(1, started.size());
        assertEquals("com.samsung.android.aremoji/.camera.Camera", started.get(0).getComponent().flattenToShortString());
    }

    @Test
    public void checkAppStatusTimesOutAfter20sWhenArZoneDoesNotComeUp() throws Exception {
        install("com.samsung.android.aremoji", true);
        long start = System.nanoTime();
        // The started ARZone is never opened, so nothing ends the wait.
        assertResult("{\"result\":\"installed\"}", call("viv.arZoneApp.CheckAppStatus", "EmojiCamera", false));
        // 20,000,000,000 ns is 20 s of real time, which the call loop's sleeps accumulate while
        // the provider waits.
        assertTrue(System.nanoTime() - start >= 20_000_000_000L);
        // onTimeout rebuilt the mode list and started ARZone again.
        assertEquals(2, arZoneStarts());
    }
}
