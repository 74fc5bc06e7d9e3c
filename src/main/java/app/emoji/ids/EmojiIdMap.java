/*
 * Maps eight camera mode types to four-digit string codes, all filled in by the constructor; the
 * codes run 4001 to 4004 and then 4008 to 4011.
 */
package app.emoji.ids;

import java.util.HashMap;

import model.ModeType;

public final class EmojiIdMap
extends HashMap
{
    public EmojiIdMap() {
        this.put(ModeType.AR_EMOJI, "4001");
        this.put(ModeType.MY_EMOJI_STICKER, "4002");
        this.put(ModeType.MY_EMOJI_STUDIO, "4003");
        this.put(ModeType.LIVE_STICKER, "4004");
        this.put(ModeType.AR_DOODLE, "4008");
        this.put(ModeType.QUICK_MEASURE, "4009");
        this.put(ModeType.THREED_SCANNER, "4010");
        this.put(ModeType.PICTURE_LINK, "4011");
    }
}
