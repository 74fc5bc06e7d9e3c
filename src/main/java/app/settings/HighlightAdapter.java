package app.settings;

import android.view.View;

import androidx.preference.PreferenceGroup;

import tasks.DelayedRunnable;

import preferences.PreferenceItemHolder;
import preferences.PreferenceListAdapter;

import recycler.RecyclerHolder;

public final class HighlightAdapter extends PreferenceListAdapter {
    /**
     * -1 matches no position, so nothing is highlighted until a caller sets an index.
     */
    public int highlightedPosition = -1;
    public boolean highlighted = false;

    public HighlightAdapter(PreferenceGroup group) {
        super(group);
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        // Assumes every holder this adapter binds is a PreferenceItemHolder.
        onBindViewHolder((PreferenceItemHolder) holder, position);
    }

    // The item at highlightedPosition is highlighted once, shortly after it is first bound
    @Override
    public final void onBindViewHolder(PreferenceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The flag stays set for the life of the adapter, so the item is not highlighted again
        // when it is rebound on scroll.
        if (position == this.highlightedPosition && !this.highlighted) {
            this.highlighted = true;
            View view = holder.itemView;
            view.postDelayed(new DelayedRunnable(this, 11, view), 600);
        }
    }
}
