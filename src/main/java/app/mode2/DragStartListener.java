package app.mode2;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.ui.view.ModePanel;

import compat.ViewDirection;
import compat.ViewState;

import java.util.WeakHashMap;

import recycler.ItemDragHelper;

/**
 * Start Drag when mode item is long clicked
 */
public final class DragStartListener implements View.OnLongClickListener {
    public final ModeAdapter adapter;
    public final ModeViewHolder holder;

    public DragStartListener(ModeAdapter adapter, ModeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        ItemDragHelper dragHelper = ((ModePanel) adapter.modePanel).itemTouchHelper;
        RecyclerView recyclerView = dragHelper.recyclerView;
        WeakHashMap viewRegistry = ViewState.registry;
        ViewDirection.getLayoutDirection(recyclerView);
        // Only a direct child of the RecyclerView this helper controls may be dragged; otherwise
        // the error is logged and no drag starts.
        if (holder.itemView.getParent() != dragHelper.recyclerView) {
            Log.e("ItemTouchHelper",
                    "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
        } else {
            // Any tracker left from an earlier gesture is recycled before a fresh one is obtained,
            // so velocity is measured from this drag only.
            VelocityTracker velocityTracker = dragHelper.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            dragHelper.velocityTracker = VelocityTracker.obtain();
            // Offsets start at zero so the dragged item begins where it sits.
            dragHelper.dy = 0.0F;
            dragHelper.dx = 0.0F;
            // 2: drag action state
            dragHelper.select(holder, 2);
        }
        // Always consumes the long click, even when the drag was refused, so no plain click
        // follows it.
        return true;
    }
}
