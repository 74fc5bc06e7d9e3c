/*
 * Drag-to-reorder callback for a RecyclerView of mode cards, with no swiping. When a drag starts,
 * onSelectedChanged marks the holder with touchState 2 and springs the card up to 1.015 scale.
 * While the card is active, onChildDraw raises its elevation above its siblings and saves the old
 * value in a view tag. Each onMove reorders the shared ModeContent.modeItems list and saves the
 * order. clearView restores the elevation, translation, scale and touchState.
 * interpolateOutOfBoundsScroll sets the auto-scroll speed from how far the card is outside the
 * list and how long scrolling has run.
 */
package touch.helper;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.R;


import java.util.WeakHashMap;

import anim.TouchHelperInterpolator;


import app.mode.ModeContent;
import app.mode2.ModeAdapter;
import app.mode2.ModeViewHolder;


import analytics.AnalyticsHelper;

public final class TouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Shared by every instance: scrollInterpolator shapes the scroll by elapsed time and
     * dragInterpolator by the out-of-bounds ratio.
     */
    public static final TouchHelperInterpolator scrollInterpolator = new TouchHelperInterpolator(1);
    public static final TouchHelperInterpolator dragInterpolator = new TouchHelperInterpolator(2);
    /**
     * -1 means not yet read; the first scroll call resolves it from a dimension resource through
     * the RecyclerView and keeps it.
     */
    public int maxDragScroll = -1;
    public final ModeAdapter adapter;

    public TouchHelperCallback(ModeAdapter modeAdapter) {
        this.adapter = modeAdapter;
    }

    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = holder.itemView;
        // The elevation tag also marks the view as already lifted, so the lift is computed once
        // per drag until clearView removes the tag.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float previousElevation = Float.valueOf(ViewCompat.getElevation(view));
            int childCount = recyclerView.getChildCount();
            // Starts at 0 and takes the highest sibling elevation; siblings at 2 and 4 put the
            // dragged card at 5.
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != view) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            ViewCompat.setElevation(view, maxElevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
        }
        // Translation is applied on every draw, active or not, so the settle-back frames after
        // release also move the card.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    /**
     * Undoes onChildDraw. Restores the tagged elevation and clears the tag so the next drag
     * lifts again. Springs scale back to 1 with damping 1, so without overshoot.
     */
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = ((Float) tag).floatValue();
            ViewCompat.setElevation(view, previousElevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Without this reset the card would keep its last drag offset, since only onChildDraw
        // moves it.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        ((ModeViewHolder) holder).touchState = 0;
        // Made with a final position, so each animation has a spring to tune (the two-argument form has none).
        SpringAnimation animX = new SpringAnimation(holder.itemView, SpringAnimation.SCALE_X, 1.0f);
        SpringAnimation animY = new SpringAnimation(holder.itemView, SpringAnimation.SCALE_Y, 1.0f);
        animX.getSpring().setStiffness(200.0f);
        animY.getSpring().setStiffness(200.0f);
        animX.getSpring().setDampingRatio(1.0f);
        animY.getSpring().setDampingRatio(1.0f);
        animX.animateToFinalPosition(1.0f);
        animY.animateToFinalPosition(1.0f);
    }

    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        if (this.maxDragScroll == -1) {
            this.maxDragScroll = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        int maxScroll = this.maxDragScroll;
        // Magnitude and sign are split so the interpolators work on a positive ratio and the
        // direction is reapplied afterwards.
        int outOfBounds = Math.abs(viewSizeOutOfBounds);
        int direction = (int) Math.signum(viewSizeOutOfBounds);
        // Capped at 1, so a card far outside the list asks for no more than the full ratio; a
        // viewSize of 0 gives Infinity, which the cap turns into 1.
        float outOfBoundsRatio = Math.min(1.0f, (outOfBounds * 1.0f) / viewSize);
        int cappedScroll = (int) (dragInterpolator.getInterpolation(outOfBoundsRatio) * (direction * maxScroll));
        // Ramps over the first 2000 ms: at 500 ms the ratio is 0.25, and from 2000 ms on it stays
        // 1.
        float timeRatio = msSinceStartScroll > 2000 ? 1.0f : ((float) msSinceStartScroll) / 2000.0f;
        int scroll = (int) (scrollInterpolator.getInterpolation(timeRatio) * ((float) cappedScroll));
        // Never returns 0, so scrolling keeps moving: a computed 0 becomes 1 when
        // viewSizeOutOfBounds is positive and -1 otherwise, including when it is 0.
        return scroll == 0 ? viewSizeOutOfBounds > 0 ? 1 : -1 : scroll;
    }

    public final void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // The analytics event is sent at the start of every drag, even when holder is null.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            AnalyticsHelper.sendSALogEvent("0030");
            if (holder != null) {
                ((ModeViewHolder) holder).touchState = 2;
                SpringAnimation animX = new SpringAnimation(holder.itemView, SpringAnimation.SCALE_X, 1.015f);
                SpringAnimation animY = new SpringAnimation(holder.itemView, SpringAnimation.SCALE_Y, 1.015f);
                animX.getSpring().setStiffness(170.0f);
                animY.getSpring().setStiffness(170.0f);
                // A damping ratio below 1 lets the spring overshoot 1.015 before settling, unlike
                // the damping of 1 in clearView.
                animX.getSpring().setDampingRatio(0.45f);
                animY.getSpring().setDampingRatio(0.45f);
                animX.animateToFinalPosition(1.015f);
                animY.animateToFinalPosition(1.015f);
            }
        }
    }

    // Cards can be dragged in every direction of the grid; there is no swipe.
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * The dragged card takes the target's place in the list, and the new order is stored, so the
     * list rebuilt on the next resume keeps it.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        int from = holder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Remove then insert shifts the items between: [A,B,C] moved from 0 to 2 becomes [B,C] and
        // then [B,C,A].
        ModeContent.modeItems.add(to, ModeContent.modeItems.remove(from));
        this.adapter.notifyItemMoved(from, to);
        // onMove runs for each card passed, so one long drag saves the order several times.
        ModeContent.saveModeOrder(this.adapter.context);
        return true;
    }

    /**
     * Left empty because getMovementFlags gives no swipe directions.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
