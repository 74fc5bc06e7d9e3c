/*
 * Loads a mode card's frames off the main thread, then builds and starts the card's animation on
 * the handler's thread. A second instance restores the icon once that animation ends. Both steps
 * check the holder's current state, because a recycled holder may be bound to another card in
 * between.
 */
package task;

import android.graphics.drawable.Drawable;

import androidx.activity.TargetRunnable;

import java.util.ArrayList;

import app.mode.ModeItem;
import app.mode2.ModeAdapter;
import app.mode2.ModeViewHolder;
import drawable.AnimatedIconDrawable;

/**
 * The card animation of one bound mode card. Kind 5 runs on its own thread: it loads the card's
 * frames and posts the start of the animation (TargetRunnable's ModeViewHolder case) to the main thread.
 * Kind 4 is kept in the holder and runs when the animation has played: the card shows its icon
 * again.
 */
public final class LoadTask implements Runnable {
    public final ModeAdapter adapter;
    public final ModeViewHolder holder;
    public final ModeItem item;
    public final int kind;

    public LoadTask(ModeAdapter adapter, ModeViewHolder holder, ModeItem item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            // Only while the holder still shows this card; a later bind brings its own task.
            if (holder.loadTask == this) {
                // bindState 1 stops a frames load still in flight from starting an animation over
                // the restored icon.
                holder.bindState = 1;
                holder.modeImage.setBackgroundResource(item.iconRes);
            }
            return;
        }
        ArrayList<Drawable> frames = new ArrayList<>();
        for (Object res : item.cardImages) {
            // cardImages holds drawable resource ids boxed as Integer; every kind but 4 inflates
            // them here, on the calling thread.
            frames.add(adapter.context.getDrawable((Integer) res));
        }
        // Posted through the adapter's handler, so the drawable and the holder are touched only on
        // that handler's thread.
        adapter.handler.post(() -> {
            // The holder may have been bound to another card while the frames loaded.
            if (holder.loadTask != null && holder.loadTask.item == item && holder.bindState == 0) {
                holder.iconAnimation = new AnimatedIconDrawable(frames);
                new TargetRunnable(28, holder).run();
            }
        });
    }
}
