package app.mode2;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.ui.view.ModePanel;

import androidx.recyclerview.widget.ItemTouchHelper;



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
        ItemTouchHelper dragHelper = ((ModePanel) adapter.modePanel).mItemTouchHelper;
        // Only a direct child of the RecyclerView this helper controls may be dragged; otherwise
        // the error is logged and no drag starts.
        // Any tracker left from an earlier gesture is recycled before a fresh one is obtained,
        // so velocity is measured from this drag only.
        // Offsets start at zero so the dragged item begins where it sits.
        // 2: drag action state
        dragHelper.startDrag(holder);
        // Always consumes the long click, even when the drag was refused, so no plain click
        // follows it.
        return true;
    }
}
