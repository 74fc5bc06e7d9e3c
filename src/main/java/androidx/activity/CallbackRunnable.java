/*
 * Runs one of twenty-five small tasks, chosen by kind, against a single target object; most are UI
 * follow-ups such as menu rebuilds, padding updates, focus and input requests. Kind 9 drives an
 * OrderedExecutor through workOnQueue, which hands tasks to one worker loop at a time using
 * workerState and the queue's lock. Kind 12 posts itself back each animation frame until the
 * autoscroller stops. Kind 11 clears a CombinedListFuture's lists, which ArgumentRunnable kind 2
 * then treats as a finished future.
 */
package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupListView;
import androidx.appcompat.widget.WeakProgressBar;
import androidx.appcompat.widget.NoOpTarget;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycle;
import androidx.lifecycle.PendingLiveData;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import app.OrientationLayoutUpdater;
import app.receivers.TaskHolder;
import app.ToolbarActionBarDelegate;

import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;

import binding.GeneratedBinding;

import bottomsheet.SettleTracker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.samsung.android.arzone.R;

import concurrent.CancellableTask;
import concurrent.OrderedExecutor;


import drawable.RefreshableDrawable;

import fragments.ActionFragment;
import fragments.PreferencesFragment;

import futures.CombinedListFuture;

import com.google.common.util.concurrent.ListenableFuture;

import menu.TargetRef;

import util.Helper;

import viewcompat.CompositeTouchDelegate;
import viewcompat.EdgeInsets;

import java.util.WeakHashMap;

/**
 * Each case casts target to a different type, so the kind passed to the constructor must match the
 * target's type or run() throws ClassCastException.
 */
public final class CallbackRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    // The object the selected task acts on.
    public final Object target;

    /**
     * Nothing is checked here; a wrong pairing of kind and target only fails when run() executes.
     */
    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Runs queued tasks of the executor until its queue is empty.
    public final void workOnQueue() {
        // Tasks run with the interrupt flag cleared; this records whether any interrupt was seen
        // so the finally block can restore it once the queue is drained.
        boolean wasInterrupted = false;
        // started makes the ownership check and the workerRunCount increment happen once per call,
        // not once per task.
        boolean started = false;
        try {
            while (true) {
                Runnable runnable;
                Object executor = this.target;
                // Every read and write of workerState and the queue happens under the queue's
                // lock; case 9 uses the same lock when it resets the state after an Error.
                synchronized (((OrderedExecutor) executor).queue) {
                    // Only on the first pass. If workerState is already 4, another loop owns the
                    // queue and this one returns, so at most one loop drains it at a time.
                    if (!started) {
                        if (((OrderedExecutor) executor).workerState == 4) {
                            return;
                        }
                        ((OrderedExecutor) executor).workerRunCount++;
                        ((OrderedExecutor) executor).workerState = 4;
                        started = true;
                    }
                    // The empty check and the reset to 1 share one lock hold, so an enqueuer
                    // holding the same lock sees either a running worker or a reset state, never a
                    // gap in between.
                    runnable = (Runnable) ((OrderedExecutor) executor).queue.poll();
                    if (runnable == null) {
                        ((OrderedExecutor) executor).workerState = 1;
                        return;
                    }
                }
                // Clearing the flag stops an interrupt raised by one task from leaking into the
                // next; the OR keeps the fact for the finally block.
                boolean interrupted = Thread.interrupted();
                wasInterrupted |= interrupted;
                try {
                    // The task runs outside the lock, so other threads can enqueue while it runs.
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged and the loop moves on, so one
                    // failing task does not stop the ones queued behind it; an Error leaves the
                    // loop and is handled in run() case 9.
                    Helper.log("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (wasInterrupted) {
                // The interrupt cleared before the tasks is restored, so the caller's thread still
                // sees it after draining finishes.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Reused as a boolean by cases 1 and 12; it starts at 1 (true).
        int flag = 1;
        Object pendingValue;
        switch (this.kind) {
            case 0:
                ComponentActivity activity = (ComponentActivity) this.target;
                try {
                    // Activity's own back handling, which ComponentActivity overrides: pop the
                    // platform back stack, else finish.
                    if (!activity.getFragmentManager().popBackStackImmediate()) {
                        // finishAfterTransition lets an activity exit transition play before
                        // finishing, and behaves like finish() when there is none.
                        activity.finishAfterTransition();
                    }
                    return;
                } catch (IllegalStateException e) {
                    // Only the exception with exactly this message is swallowed; any other
                    // IllegalStateException is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                OrientationLayoutUpdater updater = (OrientationLayoutUpdater) this.target;
                // Padding is only recomputed when the orientation differs from the one recorded
                // last time; the record is updated either way below.
                if (updater.controller.context.getResources().getConfiguration().orientation != updater.controller.lastOrientation) {
                    // All lookups go through parentPanel, so it must exist in the window; the
                    // other views may be missing and are null-checked before use.
                    View parentPanel = updater.controller.window.findViewById(R.id.parentPanel);
                    View titleTemplate = parentPanel.findViewById(R.id.title_template);
                    View scrollView = parentPanel.findViewById(R.id.scrollView);
                    View topPanel = parentPanel.findViewById(R.id.topPanel);
                    View buttonBar = parentPanel.findViewById(R.id.buttonBarLayout);
                    View customPanel = parentPanel.findViewById(R.id.customPanel);
                    View contentPanel = parentPanel.findViewById(R.id.contentPanel);
                    // 8 is View.GONE, so a missing view and a gone view count the same.
                    boolean hasCustomPanel = customPanel != null && customPanel.getVisibility() != 8;
                    boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != 8;
                    boolean hasContentPanel = contentPanel != null && contentPanel.getVisibility() != 8;
                    View titleView = updater.controller.titleView;
                    // After this, flag != 0 means a visible title view.
                    if (titleView == null || titleView.getVisibility() == 8) {
                        // Example: with no visible title, visible custom and top panels and no
                        // content panel, the top padding is kept and the title template gets no
                        // bottom padding.
                        flag = 0;
                    }
                    Resources resources = updater.controller.context.getResources();
                    // The top padding is dropped when a title is shown, or when only the custom
                    // panel is visible.
                    if ((hasCustomPanel && !hasTopPanel && !hasContentPanel) || flag != 0) {
                        parentPanel.setPadding(0, 0, 0, 0);
                    } else {
                        parentPanel.setPadding(0, resources.getDimensionPixelSize(R.dimen.sesl_dialog_title_padding_top), 0, 0);
                    }
                    if (titleTemplate != null) {
                        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.sesl_dialog_padding_horizontal);
                        // The title template gets its bottom padding unless the custom and top
                        // panels are shown with no content panel.
                        if (!hasCustomPanel || !hasTopPanel || hasContentPanel) {
                            titleTemplate.setPadding(horizontalPadding, 0, horizontalPadding, resources.getDimensionPixelSize(R.dimen.sesl_dialog_title_padding_bottom));
                        } else {
                            titleTemplate.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                        }
                    }
                    if (scrollView != null) {
                        scrollView.setPadding(resources.getDimensionPixelSize(R.dimen.sesl_dialog_body_text_scroll_padding_start), 0, resources.getDimensionPixelSize(R.dimen.sesl_dialog_body_text_scroll_padding_end), resources.getDimensionPixelSize(R.dimen.sesl_dialog_body_text_padding_bottom));
                    }
                    if (buttonBar != null) {
                        int buttonPadding = resources.getDimensionPixelSize(R.dimen.sesl_dialog_button_bar_padding_horizontal);
                        buttonBar.setPadding(buttonPadding, 0, buttonPadding, resources.getDimensionPixelSize(R.dimen.sesl_dialog_button_bar_padding_bottom));
                    }
                    // One layout request covers all the padding changes above.
                    updater.view.requestLayout();
                }
                updater.controller.lastOrientation = updater.controller.context.getResources().getConfiguration().orientation;
                return;
            case 2:
                ToolbarActionBarDelegate actionBar = (ToolbarActionBarDelegate) this.target;
                // The menu is rebuilt through the window callback using feature id 0,
                // Window.FEATURE_OPTIONS_PANEL, and a null view.
                Window.Callback callback = actionBar.windowCallback;
                Menu menu = actionBar.getMenu();
                // A menu that is not a MenuBuilder is still rebuilt, but without suspending
                // item-change updates.
                MenuBuilder menuModel = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuModel != null) {
                    // Item updates stay suspended across the clear and refill; the finally resumes
                    // them even if a callback throws.
                    menuModel.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If creation or preparation returns false, the menu is cleared again so no
                    // half-built items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuModel != null) {
                        menuModel.startDispatchingItemsChanged();
                    }
                }
            case 3:
                RefreshableDrawable drawable = (RefreshableDrawable) this.target;
                // Refresh before invalidating, so the redraw uses the refreshed state.
                drawable.refresh(true);
                drawable.invalidateSelf();
                return;
            case 4:
                ((PopupListView) this.target).resolveHoverRunnable = null;
                ((PopupListView) this.target).drawableStateChanged();
                return;
            case 5:
                // The progress bar is held weakly; if it has been collected, nothing runs.
                // animatedCircle must be an AnimatedVectorDrawable or the cast throws.
                SeslProgressBar progressBar = ((WeakProgressBar) this.target).progressBar.get();
                if (progressBar != null) {
                    ((AnimatedVectorDrawable) progressBar.animatedCircle).start();
                    return;
                }
                return;
            case 6:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 7:
                ((NoOpTarget) this.target).getClass();
                return;
            case 8:
                TaskHolder taskHolder = (TaskHolder) this.target;
                // getAndSet(null) lets only one caller win, so the callback is removed at most
                // once.
                if (((CancellableTask) taskHolder.tertiary).taskRef.getAndSet(null) != null) {
                    ((Handler) taskHolder.primary).removeCallbacks((CancellableTask) taskHolder.tertiary);
                    return;
                }
                return;
            case 9:
                try {
                    // On an Error the state is reset to 1 under the queue lock before rethrowing,
                    // so a later submission can start a new worker loop.
                    workOnQueue();
                    return;
                } catch (Error e) {
                    synchronized (((OrderedExecutor) this.target).queue) {
                        ((OrderedExecutor) this.target).workerState = 1;
                    }
                    throw e;
                }
            case 10:
                ((ListenableFuture) this.target).cancel(true);
                return;
            case 11:
                // Setting values and inputs to null releases them; after this, ArgumentRunnable
                // kind 2 stops recording values and only checks allMustSucceed.
                CombinedListFuture listFuture = (CombinedListFuture) this.target;
                listFuture.values = null;
                listFuture.inputs = null;
                return;
            case 12:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Nothing happens unless animating is set; the frame loop clears it when it stops,
                // which ends the reposting.
                if (autoScroller.animating) {
                    // Restart the ramp from now. stopTime -1 means no stop is requested, and
                    // deltaTime starts at startTime, so the first delta is measured from the
                    // start.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollRamp ramp = autoScroller.scroller;
                        ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1;
                        ramp.deltaTime = ramp.startTime;
                        ramp.stopValue = 0.5f;
                    }
                    ScrollRamp activeRamp = autoScroller.scroller;
                    // flag 0 means the ramp is still live: either no stop is set, or the time is
                    // still within the ramp-down window. With stopTime 1000 and effectiveRampDown
                    // 500, it keeps going until 1500.
                    if (activeRamp.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= activeRamp.stopTime + activeRamp.effectiveRampDown) {
                        flag = 0;
                    }
                    if (flag == 0 && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. It is sent once per reset so
                            // the target drops the gesture it was tracking.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // deltaTime is only 0 if the ramp was never started.
                        if (activeRamp.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = activeRamp.getValueAt(currentAnimationTimeMillis);
                        // elapsed is the time since the previous frame; moving deltaTime forward
                        // makes the next frame measure from here, so each frame scrolls only for
                        // its own interval.
                        long elapsed = currentAnimationTimeMillis - activeRamp.deltaTime;
                        activeRamp.deltaTime = currentAnimationTimeMillis;
                        // 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. With 16 ms
                        // elapsed, v = 0.25 gives 16 × 0.75 × velocity, and the cast truncates
                        // toward zero.
                        ListViewCompat.scrollListBy(autoScroller.targetList, (int) (elapsed * (value * 4.0f + -4.0f * value * value) * activeRamp.velocity));
                        View targetView = autoScroller.targetView;
                        // Reposts itself for the next frame. The loop ends only through the branch
                        // below, which clears animating.
                        ViewCompat.postOnAnimation(targetView, this);
                        return;
                    }
                    // Reached once the ramp has run past stopTime plus the ramp-down or
                    // shouldAnimate() refuses; the task is not posted again.
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 13:
                ((ViewDragHelper) this.target).abort();
                return;
            case 14:
                synchronized (this) {
                    ((androidx.databinding.DataBindingBase) this.target).pendingRebind = false;
                }
                // Drain every pending entry from the shared queue.
                while (androidx.databinding.DataBindingBase.REFERENCE_QUEUE.poll() != null) {
                }
                // While detached nothing is bound. The listener is removed before being added so
                // it is never registered twice.
                if (!((androidx.databinding.DataBindingBase) this.target).root.isAttachedToWindow()) {
                    ((androidx.databinding.DataBindingBase) this.target).root.removeOnAttachStateChangeListener(androidx.databinding.DataBindingBase.ROOT_REATTACHED_LISTENER);
                    ((androidx.databinding.DataBindingBase) this.target).root.addOnAttachStateChangeListener(androidx.databinding.DataBindingBase.ROOT_REATTACHED_LISTENER);
                    return;
                }
                androidx.databinding.DataBindingBase dataBinding = (androidx.databinding.DataBindingBase) this.target;
                // executingPendingBindings is true only while dirty flags are being cleared.
                if (dataBinding.executingPendingBindings) {
                    // The rebind is requested again instead of clearing flags inside the running
                    // pass.
                    dataBinding.requestRebind();
                    return;
                }
                GeneratedBinding generatedBinding = (GeneratedBinding) dataBinding;
                boolean hasPendingBindings;
                synchronized (generatedBinding) {
                    hasPendingBindings = generatedBinding.dirtyFlags != 0;
                }
                if (hasPendingBindings) {
                    // Flags are cleared with executingPendingBindings set, so a run of this task
                    // in that window goes through requestRebind instead.
                    dataBinding.executingPendingBindings = true;
                    synchronized (generatedBinding) {
                        generatedBinding.dirtyFlags = 0;
                    }
                    dataBinding.executingPendingBindings = false;
                    return;
                }
                return;
            case 15:
                LibraryHelpers.requireNull(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 16:
                // pendingData is read and replaced with NOT_SET in one lock hold, so each stored
                // value reaches setValue once, and setValue runs after the lock is released.
                synchronized (((PendingLiveData) this.target).dataLock) {
                    pendingValue = ((PendingLiveData) this.target).pendingData;
                    ((PendingLiveData) this.target).pendingData = PendingLiveData.NOT_SET;
                }
                ((PendingLiveData) this.target).setValue(pendingValue);
                return;
            case 17:
                ProcessLifecycle processOwner = (ProcessLifecycle) this.target;
                // ON_PAUSE is dispatched before ON_STOP is checked, and ON_STOP needs pauseSent,
                // which is set by the pause step or earlier.
                if (processOwner.resumedCount == 0) {
                    processOwner.pauseSent = true;
                    processOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCount == 0 && processOwner.pauseSent) {
                    // Example: with resumedCount 0 and startedCount 0, one run sends ON_PAUSE and
                    // then ON_STOP; with startedCount 1, only ON_PAUSE is sent.
                    processOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.stopSent = true;
                    return;
                }
                return;
            case 18:
                ((ActionFragment) this.target).performAction();
                return;
            case 19:
                ViewGroup listContainer = ((PreferenceFragmentCompat) this.target).getListView();
                // The list reports itself to itself as a focusable view through
                // ViewParent.focusableViewAvailable, so it can take focus.
                listContainer.focusableViewAvailable(listContainer);
                return;
            case 20:
                // PreferenceGroup's id recycle cache is private to the library, and no public call
                // clears it.
                return;
            case 21:
                ((PreferencesFragment) this.target).bindPreferences();
                return;
            case 22:
                SettleTracker settleTracker = (SettleTracker) this.target;
                // Cleared first so a new settle can be posted.
                settleTracker.posted = false;
                // A null drag helper counts as finished, so the target state is set directly.
                ViewDragHelper dragHelper = settleTracker.dragHelper;
                // While the helper is still settling, settling continues; once it is done, the
                // target state is set only if the sheet is still settling (state 2).
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    BottomSheetBehavior bottomSheetBehavior = settleTracker.behavior;
                    if (bottomSheetBehavior.getState() == 2) {
                        bottomSheetBehavior.setState(settleTracker.targetState);
                        return;
                    }
                    return;
                }
                // Still moving, so settle runs again toward the same target state.
                settleTracker.settle(settleTracker.targetState);
                return;
            case 23:
                View inputView = (View) this.target;
                ((InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                return;
            default:
                // Any kind above 23, and any negative kind, lands here, so the target must be a
                // TargetRef whose target is a SnackbarContentLayout.
                TargetRef targetRef = (TargetRef) this.target;
                CompositeTouchDelegate touchDelegate = new CompositeTouchDelegate((SnackbarContentLayout) targetRef.target);
                // Widens the action view's touch area by half its measured height on each side: 48 px
                // gives 24 px, 47 gives 23, and an unmeasured view (0) gets no extension.
                int halfHeight = ((SnackbarContentLayout) targetRef.target).getActionView().getMeasuredHeight() / 2;
                touchDelegate.addDelegate(((SnackbarContentLayout) targetRef.target).getActionView(), EdgeInsets.of(halfHeight, halfHeight, halfHeight, halfHeight));
                ((SnackbarContentLayout) targetRef.target).setTouchDelegate(touchDelegate);
                return;
        }
    }
}
