/*
 * Row holder for the notice list. It inflates the row layout without attaching it and routes taps
 * through a ModeClickListener in mode 2 carrying the row action. The adapter fills positionFlags
 * on each bind.
 */
package notice.list;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.R;

import app.mode2.ModeClickListener;

import viewsupport.PositionFlagged;


public final class NoticeListItemViewHolder extends RecyclerView.ViewHolder implements PositionFlagged {
    // 3 marks the first item of the list, 0xc the last one
    public int positionFlags = 0;

    public NoticeListItemViewHolder(RecyclerView parent, NoticeActionConsumer action) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_item_view_layout, parent, false));
        this.itemView.setOnClickListener(new ModeClickListener(this, 2, action));
    }
}
