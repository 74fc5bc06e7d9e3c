/*
 * Records the state a bottom sheet should settle to and keeps at most one frame callback pending.
 * While a callback is posted, settle only updates targetState, so repeated calls within a frame
 * post once. Nothing in this class clears posted.
 */
package bottomsheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet settling towards targetState (Material's BottomSheetBehavior
 * StateSettlingTracker, private there); dragHelper is the behaviour's drag helper, which the
 * library does not expose. Each frame runs androidx.activity.CallbackRunnable (kind 22).
 */
public class SettleTracker {
    public final BottomSheetBehavior behavior;
    public final ViewDragHelper dragHelper;
    public final View view;
    public int targetState;
    public boolean posted;

    public SettleTracker(BottomSheetBehavior behavior, ViewDragHelper dragHelper, View view) {
        this.behavior = behavior;
        this.dragHelper = dragHelper;
        this.view = view;
    }

    // continueSettlingToState
    public void settle(int state) {
        // Updated even when a callback is already pending, so the pending frame sees the latest
        // state.
        this.targetState = state;
        if (!posted) {
            ViewCompat.postOnAnimation(view, new androidx.activity.CallbackRunnable(22, this));
            // Until something outside this class resets posted, later calls only change
            // targetState.
            posted = true;
        }
    }
}
