/*
 * Applies each notice row's corner flags through SemRoundedCorners while the RecyclerView asks for
 * item offsets, leaving outRect unchanged so rows get no extra spacing.
 */
package viewstate;

import android.content.Context;
import android.graphics.Rect;
import android.view.SemRoundedCorners;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import notice.list.NoticeListItemViewHolder;

/**
 * Rounds the corners of the notice list's first and last rows, from the flags the adapter sets on
 * bind (3 the top corners, 0xc the bottom ones, 0 none).
 */
public final class NoticeItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The context is not kept; the decoration holds no state.
     */
    public NoticeItemDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Asked again for every newly bound row, after the adapter has set its flags.
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Rows whose holder is another type are passed over.
        if (holder instanceof NoticeListItemViewHolder) {
            SemRoundedCorners.setRoundedCorners(view, ((NoticeListItemViewHolder) holder).positionFlags);
        }
    }
}
