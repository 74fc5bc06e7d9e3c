/*
 * Starts NoticeListActivity against a local notice server and checks the loading, list and
 * no-result states and the hand-off to NoticeArticleActivity. Holding the repository's monitor
 * keeps the fetch waiting, so the progress bar can be seen before results arrive. await then polls
 * while idling the main looper until loading ends. Each test makes a fresh repository in setUp.
 */
package com.samsung.android.arzone.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.arzone.R;

import launcher.AppRunner;
import launcher.NoticeServer;
import notice.NoticeRepositoryImpl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The notice list, fetched from the local notice server. */
@RunWith(AppRunner.class)
public class NoticeListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The store is one per process and holds the context of the test that made it.
        NoticeRepositoryImpl.instance = new NoticeRepositoryImpl(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives up after 200 polls of 50 ms, about ten seconds, then fails on the final assert.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Path notices(String json) throws Exception {
        return Files.writeString(folder.newFile().toPath(), json);
    }

    /**
     * Assumes the row holds a TextView with this id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProgressThenEveryNoticeAndOpensTheTappedOne() throws Exception {
        // Unlike the popup, the list keeps the ended notice: both rows show, the old one first.
        try (NoticeServer server = new NoticeServer(notices("["
                + "{\"id\":1,\"title\":\"Old\",\"content\":\"<p>Over</p>\",\"url\":\"u1\",\"startDate\":\"2020-01-02\",\"endDate\":\"2020-02-01\"},"
                + "{\"id\":2,\"title\":\"Service change\",\"content\":\"<b>Stickers</b> move\",\"url\":\"u2\","
                + "\"summary\":\"[Notice]\",\"startDate\":\"2026-12-10\",\"endDate\":\"2099-01-01\"}]"))) {
            NoticeListActivity activity;
            // The fetch waits for the store's lock, so the screen is seen while it loads.
            synchronized (NoticeRepositoryImpl.instance) {
                activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
                // Checked inside the lock, while the fetch cannot yet have finished.
                assertEquals(View.VISIBLE, activity.loadingProgressBar.getVisibility());
            }
            await(() -> activity.loadingProgressBar.getVisibility() == View.GONE);

            assertEquals(View.GONE, activity.errorView.getVisibility());
            // getChildCount counts laid-out rows, so both notices must fit on screen for this
            // count.
            assertEquals(2, activity.recyclerView.getChildCount());
            View row = activity.recyclerView.getChildAt(1);
            // The summary is put before the title with a space.
            assertEquals("[Notice] Service change", text(row, R.id.notice_title_view));
            assertEquals("December 10, 2026", text(row, R.id.notice_date_view));
            assertEquals("Old", text(activity.recyclerView.getChildAt(0), R.id.notice_title_view));

            // The tap passes the title without the summary, the formatted date and the raw HTML
            // content.
            row.performClick();
            Intent article = shadowOf(activity).getNextStartedActivity();
            assertEquals(NoticeArticleActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("Service change", article.getStringExtra("notice_title"));
            assertEquals("December 10, 2026", article.getStringExtra("notice_date"));
            assertEquals("<b>Stickers</b> move", article.getStringExtra("notice_content"));
        }
    }

    @Test
    public void serverDownOrEmptyAnswerShowsTheNoResultView() throws Exception {
        // A missing notices file makes the server answer HTTP 500.
        for (Path file : new Path[] {folder.getRoot().toPath().resolve("missing.json"), notices("[]")}) {
            try (NoticeServer server = new NoticeServer(file)) {
                NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
                // Each case builds its own activity, so the await condition reads this one's
                // progress bar.
                await(() -> activity.loadingProgressBar.getVisibility() == View.GONE);

                assertEquals(View.VISIBLE, activity.errorView.getVisibility());
                assertEquals(View.GONE, activity.recyclerView.getVisibility());
                assertEquals("No notices", activity.errorTextView.getText().toString());
                // One request per case: a failed or empty answer is not fetched again.
                assertEquals(1, server.requests);
            }
        }
    }
}
