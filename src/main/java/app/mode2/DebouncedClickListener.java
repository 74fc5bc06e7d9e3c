/*
 * Forwards a mode item click to the adapter's handleModeClick unless it arrives within 1000 ms of
 * the last forwarded click, in which case it is only logged.
 */
package app.mode2;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.mode.ModeItem;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final ModeAdapter adapter;
    public final ModeViewHolder holder;
    public final ModeItem mode;

    public DebouncedClickListener(ModeAdapter adapter, ModeViewHolder holder, ModeItem mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.mode = mode;
        this.lastClickTime = 0L;
    }

    public final void handleClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;

        // Dropped clicks leave lastClickTime unchanged: clicks at 5000 and 5800 ms give 800 and
        // the second is dropped; one at 6001 gives 1001 and passes.
        if (elapsedTime <= 1000L) {
            Log.d("c", "Return onClick event to avoid multiple clicks");
        } else {
            lastClickTime = currentClickTime;
            adapter.handleModeClick(holder, mode);
        }

    }

    @Override
    public final void onClick(View v) {
        handleClick(v);
    }
}
