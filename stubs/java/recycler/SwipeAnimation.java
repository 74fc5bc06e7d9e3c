// Stand-in for SESL recyclerview's ItemTouchHelper.RecoverAnimation (SESL is not served): the
// animation of one swiped item back to, or away from, its place.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeAnimation {
    public final RecyclerView.ViewHolder viewHolder;
    public boolean overridden;
    public boolean ended;

    public SwipeAnimation(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
