/*
 * Holds one mode card's data for ModeContent: its ModeType, the card animation drawable ids, the
 * icon and title resource ids, and the supported and downloadable flags, all set once by the
 * constructor.
 */
package app.mode;

import java.util.ArrayList;

import model.ModeType;

public final class ModeItem {
    public final boolean downloadable;
    public final int iconRes;
    public final ModeType mode;
    public final boolean supported;
    public final int titleRes;
    public final ArrayList cardImages;

    public ModeItem(ModeType mode, ArrayList cardImages, int iconRes, int titleRes, boolean supported, boolean downloadable) {
        this.mode = mode;
        this.cardImages = cardImages;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.supported = supported;
        this.downloadable = downloadable;
    }
}
