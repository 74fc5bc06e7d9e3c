/*
 * Runs StubCheckTask against a local store stub that serves a file of package and version lines,
 * and checks the completion broadcast and the preferences the task writes. Task 0 is the update
 * check. Task 1 asks whether the store offers another package with a download address. check
 * receives whichever completion action is sent, through a local receiver. The last test shows the
 * stored store version deciding the update dialog when the main activity next starts.
 */
package app.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.StartupController;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.samsung.android.arzone.ARZone;

import launcher.StoreStubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/** The store stub's answers and what the update and AR Canvas checks make of them. */
@RunWith(AppRunner.class)
public class StubCheckTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the check against a store holding versions (null: the server is down); its broadcast or null. */
    private Intent check(int task, String versions) throws Exception {
        Path file = tmp.newFile().toPath();
        Files.write(file, (versions == null ? "" : versions).getBytes());
        // A one-slot array lets the anonymous receiver hand back the intent; it stays null when
        // nothing is broadcast.
        Intent[] received = new Intent[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        };
        IntentFilter filter = new IntentFilter("arzone.action.UPDATE_CHECK_COMPLETED");
        filter.addAction("arzone.action.AR_CANVAS_CHECK_COMPLETED");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        try (StoreStubServer server = new StoreStubServer(file)) {
            // For the offline case the server is closed first and its dead address is passed
            // through the system property, so the task reaches nothing.
            if (versions == null) {
                server.close();
                System.setProperty("arzone.stub.server", server.url());
            }
            // run is called directly on the test thread; the local broadcast is delivered only
            // once the main looper is idled below.
            new StubCheckTask(new StartupController(app, 1), task).run();
        } finally {
            // Cleared in finally so a failing check cannot leave the dead address set for later
            // checks.
            System.clearProperty("arzone.stub.server");
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered after idling, so only this check's broadcast lands in received.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        return received[0];
    }

    private boolean pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
    }

    @Test
    public void updateCheckAnswersNewerSameNoneAndOffline() throws Exception {
        // The installed app is 130000001. A newer minor version is an update that is required.
        Intent newer = check(0, "com.samsung.android.arzone 140000001\n");
        // Results seen in this test: 1 an update exists, 2 up to date, 3 store unreachable.
        assertEquals(1, newer.getIntExtra("result_of_checking_app_update", 0));
        assertTrue(newer.getBooleanExtra("app_update_required", false));
        assertTrue(pref("pref_key_update_badge_enabled"));
        // A newer patch is an update, but not a required one.
        Intent patch = check(0, "com.samsung.android.arzone 130000101\n");
        assertEquals(1, patch.getIntExtra("result_of_checking_app_update", 0));
        assertFalse(patch.getBooleanExtra("app_update_required", true));
        Intent same = check(0, "com.samsung.android.arzone 130000001\n");
        assertEquals(2, same.getIntExtra("result_of_checking_app_update", 0));
        // The badge follows the latest check: the same version clears what the newer one set.
        assertFalse(pref("pref_key_update_badge_enabled"));
        // Not on the store: no version to compare, so no result (About reads it as up to date).
        Intent none = check(0, "com.example.other 5\n");
        // A broadcast still arrives, only without the result extra.
        assertFalse(none.hasExtra("result_of_checking_app_update"));
        Intent offline = check(0, null);
        assertEquals(3, offline.getIntExtra("result_of_checking_app_update", 0));
    }

    @Test
    public void arCanvasCheckStoresWhetherTheStoreOffersIt() throws Exception {
        assertNull(check(1, null));
        // Default true: an offline check leaves the first-check flag unset or still true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_key_first_check_ar_canvas", true));
        // The line with a download address counts as offered; the same line without one, below,
        // does not.
        Intent offered = check(1, "com.samsung.android.arsceneplay 100000000 https://store.example/arcanvas.apk\n");
        assertTrue(offered.getBooleanExtra("result_of_checking_ar_canvas_downloadable", false));
        assertTrue(pref("pref_key_ar_canvas_downloadable"));
        // An answered check clears the first-check flag.
        assertFalse(pref("pref_key_first_check_ar_canvas"));
        Intent notOffered = check(1, "com.samsung.android.arsceneplay 100000000\n");
        assertFalse(notOffered.getBooleanExtra("result_of_checking_ar_canvas_downloadable", true));
        assertFalse(pref("pref_key_ar_canvas_downloadable"));
    }

    /** ARZone compares the stored store version with the installed one: same units on both sides. */
    @Test
    public void storedStoreVersionDecidesTheUpdateDialogOnResume() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A patch above the installed version: no dialog on start, but the badge stays on.
        check(0, "com.samsung.android.arzone 130000101\n");
        ARZone zone = Robolectric.buildActivity(ARZone.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(pref("pref_key_update_badge_enabled"));

        check(0, "com.samsung.android.arzone 140000001\n");
        zone = Robolectric.buildActivity(ARZone.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // With a minor version above, the dialog is required; declining it finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(zone.isFinishing());
    }
}
