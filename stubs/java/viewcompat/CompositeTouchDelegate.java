// Stand-in for SESL's SeslTouchTargetDelegate (SESL is not served): a TouchDelegate on an anchor
// view that widens the touch area of some of its descendants.
package viewcompat;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

public class CompositeTouchDelegate extends TouchDelegate {
    public final View anchor;
    private final ArrayList<TouchDelegate> delegates = new ArrayList<>();

    public CompositeTouchDelegate(View anchor) {
        super(new Rect(), anchor);
        this.anchor = anchor;
    }

    // The view's bounds in the anchor, widened by the insets.
    public void addDelegate(View view, EdgeInsets insets) {
        Rect bounds = new Rect();
        view.getDrawingRect(bounds);
        if (anchor instanceof android.view.ViewGroup && view != anchor) {
            ((android.view.ViewGroup) anchor).offsetDescendantRectToMyCoords(view, bounds);
        }
        bounds.set(bounds.left - insets.left, bounds.top - insets.top, bounds.right + insets.right, bounds.bottom + insets.bottom);
        delegates.add(new TouchDelegate(bounds, view));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TouchDelegate delegate : delegates) {
            if (delegate.onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
