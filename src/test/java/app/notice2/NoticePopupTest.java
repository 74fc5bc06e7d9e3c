/*
 * Drives the main activity against a local notice server: notices reach a popup, OK alone lets
 * them appear again on the next resume, and OK with the checkbox ticked stores the newest id and
 * suppresses the popup. The fetch finishes asynchronously, so await polls while idling the main
 * looper. popupAfterResume treats a disposed noticeSubscription as the end of the fetch before it
 * reads zone.noticeDialog. The repository instance is replaced first so it works with this test's
 * application.
 */
package app.notice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

import launcher.AppRunner;
import launcher.NoticeServer;
import notice.NoticeRepositoryImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notice popup on the main screen and its "do not show again". */
@RunWith(AppRunner.class)
public class NoticePopupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper between checks so
     * posted results are delivered; the final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the resume's notice fetch and returns the popup it left, if any. */
    private static AlertDialog popupAfterResume(ARZone zone) throws InterruptedException {
        await(() -> zone.noticeSubscription.isDisposed());
        return zone.noticeDialog;
    }

    /**
     * Collects the texts of visible views with this id in the list's current children, skipping
     * rows where the view is hidden or absent, so two rows can yield one text.
     */
    private static List<String> rows(AlertDialog popup, int id) {
        ViewGroup list = popup.findViewById(R.id.notice_list_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void newNoticesPopUpUntilOkWithDoNotShowAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without camera permission the activity leaves for the permission screen instead of
        // fetching notices.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        NoticeRepositoryImpl.instance = new NoticeRepositoryImpl(app);
        // Notice 1 ended long ago and is left out; notices 2 and 3 have no end date and show.
        try (NoticeServer server = new NoticeServer(Files.writeString(folder.newFile().toPath(), "["
                + "{\"id\":1,\"title\":\"Over\",\"content\":\"o\",\"url\":\"u1\",\"startDate\":\"2020-01-01\",\"endDate\":\"2020-02-01\"},"
                + "{\"id\":2,\"title\":\"Service change\",\"content\":\"<b>Stickers</b> move\",\"url\":\"u2\",\"startDate\":\"2026-12-10\"},"
                + "{\"id\":3,\"title\":\"New modes\",\"content\":\"m\",\"url\":\"u3\",\"startDate\":\"2026-12-14\"}]"))) {
            ActivityController<ARZone> controller = Robolectric.buildActivity(ARZone.class).setup();
            ARZone zone = controller.get();
            AlertDialog popup = popupAfterResume(zone);
            assertEquals(List.of("Service change", "New modes"), rows(popup, R.id.notice_title_view));
            assertEquals(List.of("December 10, 2026", "December 14, 2026"), rows(popup, R.id.notice_date_view));
            assertEquals(List.of("u3"), rows(popup, R.id.notice_link_view));

            // OK alone: the next resume shows them again, from the day's cache.
            popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(zone.noticeDialog);
            controller.pause().resume();
            AlertDialog again = popupAfterResume(zone);
            assertEquals(List.of("Service change", "New modes"), rows(again, R.id.notice_title_view));
            // Both popups came from one request: the second resume read the cached notices.
            assertEquals(1, server.requests);

            // OK with "do not show again": the newest id is stored and the next resume shows none.
            again.findViewById(R.id.do_not_show_again_checkbox).performClick();
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // 3 is the highest id among the shown notices.
            assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("NoticeRepositoryImplDoNotShowAgainId", 0));
            controller.pause().resume();
            assertNull(popupAfterResume(zone));
            // The popup closed by the click is not showing either.
            assertFalse(again.isShowing());
        }
    }
}
