/*
 * Scales a mode card to 97% over 100 ms when a finger goes down, and back to full size on release
 * or cancel; the event then carries on.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import app.mode2.ModeViewHolder;

/**
 * Press feedback on a mode card: the card shrinks a little while pressed. It never consumes the
 * event, so click and long click still fire.
 */
public final class PressTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ModeViewHolder holder;

    public PressTouchListener(int kind, ModeViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(100L).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel also restores the size, so a touch taken over by a scrolling parent does not
            // leave the card shrunk.
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                break;
            // Moves and other actions leave the scale as it is.
            default:
                break;
        }
        return false;
    }
}
