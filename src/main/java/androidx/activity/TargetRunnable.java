/*
 * Runs one deferred action chosen by kind against target, so a single Runnable class can be posted
 * to handlers and executors for many unrelated jobs. run() casts target to the type its case
 * expects and calls into it; most cases are a single call, while cases 4, 15, 17, 19, 24 and 27
 * look at the target's state first. The class keeps no state beyond its two final fields, so one
 * instance can run repeatedly, and what a repeat does depends only on the target's own flags.
 */
package androidx.activity;

import android.os.HandlerThread;

import app.mode2.ModeViewHolder;

import capture.CameraStateCallback;
import capture.CameraStateObserver;
import capture.CaptureSession;
import capture.CaptureSessions;
import capture.ScheduledReopen;
import capture.SessionCallback;
import capture.SurfaceSession;

import com.samsung.android.arzone.ui.view.EntryScreen;

import compat.CallbackCompat;
import compat.CallbackHolder;

import core.CaptureProcessor;
import core.ImageProcessor;
import core.PendingFuture;

import drawable.AnimatedIconDrawable;

import endicon.DropdownIconDelegate;
import endicon.EndIconDelegate;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import impl.DeferredAction;

import core.FeatureLoadListener;

import presenter.EntryScreenPresenter;

import session.SessionController;

import tasks.PendingTask;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import androidx.core.util.Preconditions;

// Runs the task selected by kind on the object held in target
public final class TargetRunnable implements Runnable {
    public final int kind;
    /**
     * Held as a plain Object; nothing checks its type until run() casts it.
     */
    public final Object target;

    /**
     * kind decides the cast applied to target, so the two must match or run() throws
     * ClassCastException.
     */
    public TargetRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Ids without a case, such as 7 or 18, fall to the default branch and need a
        // ModeViewHolder.
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 1:
                BackPressDialog.onBackPressedFallback((BackPressDialog) this.target);
                return;
            case 2:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            case 3:
                ((DeferredAction) this.target).execute();
                return;
            case 4:
                ScheduledReopen reopen = (ScheduledReopen) this.target;
                // A cancelled reopen does nothing.
                if (!reopen.cancelled) {
                    CameraStateCallback stateCallback = (CameraStateCallback) reopen.callback;
                    // The camera must be in state 6 when the reopen runs, or checkState fails.
                    Preconditions.checkState(stateCallback.camera.state == 6, null);
                    // Both open attempts are passed true; only the choice between the force-open
                    // and the normal open depends on the callback.
                    if (stateCallback.shouldForceOpen()) {
                        stateCallback.camera.tryForceOpen(true);
                    } else {
                        stateCallback.camera.tryOpen(true);
                    }
                }
                return;
            case 5:
                ((CaptureSession) this.target).release();
                return;
            case 6:
                Set<SessionCallback> set = (LinkedHashSet) this.target;
                int count = CaptureSessions.sessionCount;
                // A LinkedHashSet keeps insertion order, so callbacks are closed in the order they
                // were added.
                for (SessionCallback sessionCallback : set) {
                    // getClass() on a null element throws NullPointerException before onClosed is
                    // reached, so a null in the set stops the loop at that point.
                    sessionCallback.getClass();
                    // Each callback is handed itself as the argument.
                    sessionCallback.onClosed(sessionCallback);
                }
                return;
            case 8:
                SessionCallback readyCallback = (SessionCallback) this.target;
                readyCallback.onReady(readyCallback);
                return;
            case 9:
                SurfaceSession.finish((SurfaceSession) this.target);
                return;
            case 10:
                CallbackCompat.invoke(((CallbackHolder) this.target).callback);
                return;
            case 11:
                Completer completer = (Completer) this.target;
                // Completes the adapter's future with a null value; a completer that has already
                // been settled just returns false.
                completer.set(null);
                return;
            case 12:
                ((ExecutorService) this.target).shutdown();
                return;
            case 13:
                ((CaptureProcessor) this.target).processNext();
                return;
            case 14:
                ((HandlerThread) this.target).quitSafely();
                return;
            case 15:
                ImageProcessor processor = (ImageProcessor) this.target;
                synchronized (processor.lock) {
                    // Checking and setting released under the lock makes this release happen at
                    // most once.
                    if (!processor.released) {
                        processor.reader.clearListener();
                        processor.reader.close();
                        processor.surface.release();
                        processor.releaseCallback.onReleased();
                        // released is set only after all four steps succeed; if one of them
                        // throws, the flag stays false and a later run starts the sequence again
                        // from clearListener.
                        processor.released = true;
                    }
                }
                return;
            case 16:
                ((PendingFuture) this.target).future.cancel(true);
                return;
            case 17:
                CameraStateObserver observer = (CameraStateObserver) this.target;
                // Only state 2 triggers an open, and any other state is left alone.
                if (observer.camera.state == 2) {
                    // false is passed here, unlike the two open calls of the reopen in case 4.
                    observer.camera.tryOpen(false);
                    return;
                }
                return;
            case 19:
                SessionController controller = (SessionController) this.target;
                PendingTask pendingTask = controller.pendingTask;
                if (pendingTask != null) {
                    pendingTask.release();
                    // Clearing the field after release means a later run does not release the task
                    // twice.
                    controller.pendingTask = null;
                    return;
                }
                return;
            case 23:
                ((EndIconDelegate) this.target).setIconVisible(true);
                return;
            case 24:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // The popup state is read once, so after this runs the checked state and the
                // stored field always agree.
                boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setChecked(popupShowing);
                dropdownDelegate.popupShowing = popupShowing;
                return;
            case 25:
                com.google.android.material.timepicker.RadialDial picker = (com.google.android.material.timepicker.RadialDial) this.target;
                picker.updateLayoutParams();
                return;
            case 26:
                // Listeners are called in list order on the thread running this, which is the main
                // looper when StartupController.start posts it; the list must not change during
                // the loop.
                for (FeatureLoadListener listener : ((androidx.fragment.app.StartupController) this.target).featureLoadListeners) {
                    listener.onLoaded();
                }
                return;
            case 27:
                EntryScreen entryScreen = (EntryScreen) this.target;
                // isShowing is set even when the presenter is not shown, but the screen updates
                // only when it is.
                entryScreen.isShowing = true;
                // presenter is cast on every run, so it must hold an EntryScreenPresenter.
                if (((EntryScreenPresenter) entryScreen.presenter).shown) {
                    entryScreen.updateEntryScreen();
                    return;
                }
                return;
            default:
                ModeViewHolder modeViewHolder = (ModeViewHolder) this.target;
                // The drawable is attached as background before its frames are set and playback
                // starts.
                modeViewHolder.modeImage.setBackground(modeViewHolder.iconAnimation);
                AnimatedIconDrawable iconAnimation = modeViewHolder.iconAnimation;
                // loadTask becomes the drawable's frames just before start(), so playback uses
                // whatever it holds at that moment.
                iconAnimation.frames = modeViewHolder.loadTask;
                iconAnimation.start();
                return;
        }
    }
}
