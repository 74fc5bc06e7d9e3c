/*
 * Starts NoticeArticleActivity with title, date and content extras and checks that each lands in
 * its view, and that a missing extra makes the activity finish.
 */
package com.samsung.android.arzone.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;


import com.samsung.android.arzone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class NoticeArticleActivityTest {

    @Test
    public void showsTheNoticeFromItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeArticleActivity.class)
                .putExtra("notice_title", "Service change")
                .putExtra("notice_date", "December 15, 2026")
                .putExtra("notice_content", "<b>Stickers</b> move to a new app");
        // setup runs the full start, so the views are filled by the time it returns.
        NoticeArticleActivity activity = Robolectric.buildActivity(NoticeArticleActivity.class, intent).setup().get();

        assertEquals("Service change", ((TextView) activity.findViewById(R.id.notice_title_view)).getText().toString());
        assertEquals("December 15, 2026", ((TextView) activity.findViewById(R.id.notice_date_view)).getText().toString());
        // The content is read as HTML: the bold tags are rendered and only the plain characters
        // remain in the text.
        assertEquals("Stickers move to a new app",
                ((TextView) activity.findViewById(R.id.notice_content_view)).getText().toString());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void closesWhenAnExtraIsMissing() {
        // Only the title is given; with date and content absent the activity finishes during
        // setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeArticleActivity.class)
                .putExtra("notice_title", "Service change");
        NoticeArticleActivity activity = Robolectric.buildActivity(NoticeArticleActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
