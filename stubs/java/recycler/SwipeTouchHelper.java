// Stand-in for SESL recyclerview's ItemTouchHelper (SESL is not served): the list it works on, its
// callback and the recover animations that still run.
package recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SwipeTouchHelper {
    public RecyclerView recyclerView;
    public final ItemTouchHelper.Callback callback;
    public final ArrayList<SwipeAnimation> recoverAnimations = new ArrayList<>();

    public SwipeTouchHelper(ItemTouchHelper.Callback callback) {
        this.callback = callback;
    }

    // endRecoverAnimation: drops the holder's recover animation, ending it if it still runs.
    public void endSwipe(RecyclerView.ViewHolder viewHolder, boolean override) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            SwipeAnimation animation = recoverAnimations.get(i);
            if (animation.viewHolder == viewHolder) {
                animation.overridden |= override;
                // Only flags it ended; androidx ItemTouchHelper also cancels a recover animation
                // that has not ended.
                animation.ended = true;
                recoverAnimations.remove(i);
                return;
            }
        }
    }
}
