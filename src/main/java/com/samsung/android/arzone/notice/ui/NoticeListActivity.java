/*
 * Lists notices fetched over the network and switches among the list, a loading spinner and an
 * error panel. onCreate builds a TaskHolder presenter with this activity as its view, and an
 * adapter bound to it. Each onStart begins a fresh fetch on the io scheduler, hands its result or
 * error back on the main thread to two NetworkFetchTask callbacks on the presenter, and records
 * the subscription in the presenter's CompositeDisposable, which onStop clears. setupViews
 * rebuilds the layout on creation and on every configuration change, passing each previous view to
 * a ViewStateTransfer along with its replacement.
 */
package com.samsung.android.arzone.notice.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SeslFillBottom;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.R;

import androidx.appcompat.app.ActionBar;

import contract.NoticeListView;

import app.receivers.BaseActivity;
import app.receivers.TaskHolder;

import android.view.SemRoundedCorners;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import notice.list.NoticeActionConsumer;
import notice.list.NoticeListRecyclerViewAdapter;



import io.reactivex.rxjava3.core.Single;


import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import task.NetworkFetchTask;

import viewstate.NoticeItemDecoration;
import viewstate.ViewStateTransfer;

public class NoticeListActivity extends BaseActivity implements NoticeListView {
    public NoticeListRecyclerViewAdapter adapter;

    /**
     * These view fields are reassigned on every setupViews call, so they point at the current
     * layout's views.
     */
    public RecyclerView recyclerView;
    public TextView errorTextView;
    public RelativeLayout errorView;
    public ProgressBar loadingProgressBar;

    public TaskHolder presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NoticeListActivity", "On create NoticeListActivity");

        setTitle(R.string.notice_list_activity_title);

        presenter = new TaskHolder(this, this);
        // The presenter must exist first because the adapter takes it, and both must exist before
        // setupViews, which attaches the adapter.
        adapter = new NoticeListRecyclerViewAdapter(presenter);

        setupViews();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Log.d("NoticeListActivity", "onStart");

        TaskHolder listPresenter = presenter;

        CompositeDisposable subscriptionTracker = (CompositeDisposable) listPresenter.disposables;
        TaskHolder interactor = (TaskHolder) listPresenter.repository;
        // The callable is a NetworkFetchTask over the presenter's repository; fromCallable defers
        // it, so nothing runs until subscribe below.
        NetworkFetchTask fetchTask = new NetworkFetchTask(interactor, 1);
        Single fetch = Single.fromCallable(fetchTask);
        Scheduler ioScheduler = Schedulers.io();
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        } else {
            // subscribeOn moves the callable onto the io pool, keeping the network work off the
            // main thread.
            Single subscribedSingle = fetch.subscribeOn(ioScheduler);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            } else {
                // observeOn posts the outcome back to the main thread, so the callbacks may touch
                // views.
                Single observedSingle = subscribedSingle.observeOn(mainScheduler);
                NetworkFetchTask successTask = new NetworkFetchTask(listPresenter, 0);
                NetworkFetchTask errorTask = new NetworkFetchTask(listPresenter, 1);
                // The first task is the success consumer and the second the error consumer, both
                // built over the presenter; subscribing is what starts the fetch.
                Disposable subscription = observedSingle.subscribe(successTask, errorTask);
                // Tracking the subscription lets onStop cancel it, so no callback reaches this
                // screen after it stops.
                subscriptionTracker.add(subscription);
                NoticeListActivity view = (NoticeListActivity) listPresenter.view;
                // The outcome is posted to the main thread, so it arrives only after onStart
                // returns; resetting the error panel and showing the spinner here cannot overwrite
                // a result.
                view.hideErrorView();
                NoticeListActivity listView = (NoticeListActivity) listPresenter.view;
                // Visibility changes only when the spinner is not already showing; either way the
                // case is logged.
                if (listView.loadingProgressBar.getVisibility() == View.VISIBLE) {
                    Log.d("NoticeListActivity", "Loading progress bar is visible already");
                } else {
                    Log.d("NoticeListActivity", "Displaying loading progress bar");
                    listView.loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.d("NoticeListActivity", "onResume");
    }

    @Override
    public final void onStop() {
        super.onStop();

        Log.d("NoticeListActivity", "On stop NoticeListActivity");

        // Because onStart subscribes again each time, a stop followed by a start runs a new fetch.
        CompositeDisposable disposables = (CompositeDisposable) presenter.disposables;
        // clear() disposes the pending fetch and every other subscription, and the container stays
        // usable for the next start. A cheap check without the lock comes first; it is repeated
        // under the lock because another thread may dispose in between. The set is detached under
        // the lock and disposed outside it, so dispose work never runs while the monitor is held.
        disposables.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Log.d("NoticeListActivity", "On destroy NoticeListActivity");
    }

    @Override
    public final void onPause() {
        super.onPause();

        Log.d("NoticeListActivity", "On pause NoticeListActivity");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setupViews();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        Log.d("NoticeListActivity", "onUserLeaveHint");
    }

    @Override
    @SuppressWarnings({"deprecation"})
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public final void setupViews() {
        // Inflating replaces the whole hierarchy, so every view field is looked up or carried over
        // again below.
        setContentView(R.layout.activity_notice_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.notice_list_recycler_view);

        ProgressBar loadingProgressBarView = findViewById(R.id.loading_progress_bar);
        // The helper gets the old view held in the field, null on the first call, and the newly
        // found one; after the consumer has run over each listed property, the helper's view
        // becomes the field.
        ViewStateTransfer loadingProgressBarHelper = new ViewStateTransfer(loadingProgressBar, loadingProgressBarView);
        loadingProgressBarHelper.properties.add(ViewStateTransfer.VIEW_STATE);
        loadingProgressBarHelper.properties.forEach(new NoticeActionConsumer(2, loadingProgressBarHelper));
        loadingProgressBar = (ProgressBar) loadingProgressBarHelper.view;

        ViewStateTransfer errorViewHelper = new ViewStateTransfer(errorView, (RelativeLayout) findViewById(R.id.error_view));
        errorViewHelper.properties.add(ViewStateTransfer.VIEW_STATE);
        errorViewHelper.properties.forEach(new NoticeActionConsumer(2, errorViewHelper));
        errorView = (RelativeLayout) errorViewHelper.view;

        ViewStateTransfer errorTextHelper = new ViewStateTransfer(errorTextView, (TextView) findViewById(R.id.error_text_view));
        errorTextHelper.properties.add(ViewStateTransfer.VIEW_STATE);
        // The error text view alone also registers TEXT_STATE, so its message is handled along
        // with its view state.
        errorTextHelper.properties.add(ViewStateTransfer.TEXT_STATE);
        errorTextHelper.properties.forEach(new NoticeActionConsumer(2, errorTextHelper));
        errorTextView = (TextView) errorTextHelper.view;

        // The same adapter is attached again to each new RecyclerView.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.addItemDecoration(new NoticeItemDecoration(this));

        Resources resources = getResources();
        int navigationBarColor = resources.getColor(R.color.status_bar_color, null);
        RecyclerView listView = recyclerView;
        // Fill-bottom is enabled only for a linear layout manager, set just above; requestLayout
        // schedules a pass so the change takes effect.
        if (listView.getLayoutManager() instanceof LinearLayoutManager) {
            SeslFillBottom.setFillBottomEnabled(listView, true);
            listView.requestLayout();
        }
        RecyclerView coloredListView = recyclerView;
        SeslFillBottom.setFillBottomColor(coloredListView, navigationBarColor);
        // The space filled under the last item and the rounded corners both use the status bar
        // colour read above.
        SemRoundedCorners.setRoundedCornerColor(coloredListView, 12, navigationBarColor);
    }

    public final void showErrorView() {
        Log.d("NoticeListActivity", "Displaying error view");

        // The list is hidden while the panel shows the no-result text; hideErrorView is the only
        // method here that shows the list again.
        errorTextView.setText(getResources().getString(R.string.notice_list_no_result));
        errorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void hideErrorView() {
        // Acts only when the panel is visible, so an already hidden panel leaves the list's
        // visibility untouched.
        if (errorView.getVisibility() != View.VISIBLE) {
            Log.d("NoticeListActivity", "The error view is hidden already");
        } else {
            Log.d("NoticeListActivity", "Hiding error view");
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingIndicator() {
        if (loadingProgressBar.getVisibility() != View.VISIBLE) {
            Log.d("NoticeListActivity", "Loading progress bar is hidden already");
        } else {
            Log.d("NoticeListActivity", "Hiding loading progress bar");
            loadingProgressBar.setVisibility(View.GONE);
        }
    }
}
