/*
 * Holds an auto scroll's target list, its ScrollRamp and three flags for the runnable that steps
 * it. shouldAnimate decides whether another step is worth taking.
 */
package autoscroll;

import android.view.View;
import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

/**
 * Scrolls a list while a drag rests near its edge (androidx.core's ListViewAutoScrollHelper, whose
 * state is private): the runnable that steps it is androidx.activity.CallbackRunnable (kind 12).
 */
public class AutoScroller {
    public final View targetView;
    public final ListView targetList;
    public final ScrollRamp scroller = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView targetList) {
        // targetView and targetList are the same list, one typed as View and one as ListView.
        this.targetView = targetList;
        this.targetList = targetList;
    }

    // True while the list can still scroll the way the ramp moves.
    public boolean shouldAnimate() {
        // The sign of the ramp's velocity picks the direction. For example, velocity -3.5 gives
        // -1, which asks whether the list can still scroll up. A velocity of 0 ends the animation
        // at once.
        int direction = (int) Math.signum(scroller.velocity);
        return direction != 0 && ListViewCompat.canScrollList(targetList, direction);
    }
}
