/*
 * Shows one notice whose title, date text and HTML body arrive as Intent extras. Creation and
 * every configuration change run the same two steps, inflate then fill, because inflating replaces
 * every view and leaves the new ones empty. If any extra is missing or filling fails, the error is
 * logged and the screen closes instead of showing blank fields.
 */
package com.samsung.android.arzone.notice.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.SemRoundedCorners;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.arzone.R;

import androidx.appcompat.app.ActionBar;

import app.receivers.BaseActivity;

import java.util.Objects;

public class NoticeArticleActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.notice_article_activity_title);

        setupLayout();
        showNotice();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.d("NoticeArticleActivity", "Resuming NoticeArticleActivity");
    }

    @Override
    public final void onPause() {
        super.onPause();

        Log.d("NoticeArticleActivity", "Pausing NoticeArticleActivity");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Order matters: setupLayout swaps in fresh views, so showNotice must follow to put the
        // text back into them.
        setupLayout();
        showNotice();
    }

    @Override
    @SuppressWarnings({"deprecation"})
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        if (itemId == android.R.id.home) {
            // The toolbar's up arrow acts as back, and the item still goes on to the superclass.
            onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public final void setupLayout() {
        setContentView(R.layout.notice_article_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View scrollView = findViewById(R.id.scroll_view);
        // The scroll view gets rounded corners painted in the status bar colour, read without a
        // theme.
        SemRoundedCorners.setRoundedCornerColor(scrollView, 15,
                getResources().getColor(R.color.status_bar_color, null));
        SemRoundedCorners.setRoundedCorners(scrollView, 15);
    }

    public final void showNotice() {
        try {
            Intent intent = getIntent();

            String title = intent.getStringExtra("notice_title");
            // Each check throws NullPointerException with its message; the catch below turns that
            // into a logged error and finish().
            Objects.requireNonNull(title, "notice title is not set");
            String date = intent.getStringExtra("notice_date");
            Objects.requireNonNull(date, "notice date is not set");
            String content = intent.getStringExtra("notice_content");
            Objects.requireNonNull(content, "notice content is not set");

            TextView titleView = findViewById(R.id.notice_title_view);
            titleView.setText(title);

            TextView dateView = findViewById(R.id.notice_date_view);
            dateView.setText(date);

            TextView contentView = findViewById(R.id.notice_content_view);
            // Only the body is parsed as HTML, in legacy mode, so its tags render as styling;
            // title and date are shown as plain text.
            contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } catch (Exception exception) {
            Log.e("NoticeArticleActivity", "Failed to display notice", exception);
            finish();
        }
    }
}
