/*
 * Holds the views of one mode cell, looked up by id once at construction. It also carries per-bind
 * state that the adapter and its tasks write: loadTask, bindState, position, iconAnimation and
 * touchState.
 */
package app.mode2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.arzone.R;

import androidx.recyclerview.widget.RecyclerView;

import drawable.AnimatedIconDrawable;
import task.LoadTask;

/**
 * ViewHolder for Mode item
 */
public final class ModeViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton modeImage;
    public final ImageButton downloadButton;
    public final TextView modeName;
    public LoadTask loadTask;
    public int bindState;
    public final RelativeLayout itemLayout;
    public final float defaultTextSize;
    public int position;
    public AnimatedIconDrawable iconAnimation;
    public int touchState;

    public ModeViewHolder(View view) {
        super(view);
        this.touchState = 0;

        modeImage = (ImageButton) view.findViewById(R.id.mode_image);
        downloadButton = (ImageButton) view.findViewById(R.id.download_button);
        // Hidden from the start; onBindViewHolder sets its visibility again on every bind.
        downloadButton.setVisibility(View.INVISIBLE);
        modeName = (TextView) view.findViewById(R.id.mode_name);
        modeName.setSelected(true);
        // Read right after inflation, before any bind changes the size, so the font-scale cap in
        // onBindViewHolder starts from the layout's own size.
        defaultTextSize = this.modeName.getTextSize();
        itemLayout = (RelativeLayout) view.findViewById(R.id.layout_mode_item);
        itemLayout.setClipToOutline(true);

    }
}
