/*
 * Callback that a mode card view calls with the ModeItem it shows.
 */
package app.mode2;

import app.mode.ModeItem;

/** Told when a mode card is tapped (the panel that shows the cards). */
public interface ModeItemClickListener {
    void handleModeItemClick(ModeItem modeItem);
}
