/*
 * Posts a delayed highlight task on one row of the preference list, the row whose position is
 * stored in highlightedPosition, the first time that row is bound. The highlighted flag stops the
 * task being posted again on later rebinds.
 */
package app.settings;

import android.view.View;

import androidx.preference.PreferenceGroup;

import tasks.SearchHighlightRunnable;

import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceViewHolder;

public final class HighlightAdapter extends PreferenceGroupAdapter {
    /**
     * The value -1 matches no adapter position, so no row is highlighted until a caller sets a
     * real index.
     */
    public int highlightedPosition = -1;
    public boolean highlighted = false;

    public HighlightAdapter(PreferenceGroup group) {
        super(group);
    }

    // The item at highlightedPosition is highlighted once, shortly after it is first bound
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == this.highlightedPosition && !this.highlighted) {
            this.highlighted = true;
            View view = holder.itemView;
            view.postDelayed(new SearchHighlightRunnable(this, 11, view), 600);
        }
    }
}
