package app.emoji.ids;

import java.util.HashMap;

import model.ModeType;

/**
 * Maps each mode to a fixed string id. Modes not listed here have no entry, so get returns null
 * for them.
 */
public final class EmojiIdMap
extends HashMap
{
    public EmojiIdMap() {
        this.put((Object)ModeType.AR_EMOJI, (Object)"4001");
        this.put((Object)ModeType.MY_EMOJI_STICKER, (Object)"4002");
        this.put((Object)ModeType.MY_EMOJI_STUDIO, (Object)"4003");
        this.put((Object)ModeType.LIVE_STICKER, (Object)"4004");
        this.put((Object)ModeType.AR_DOODLE, (Object)"4008");
        this.put((Object)ModeType.QUICK_MEASURE, (Object)"4009");
        this.put((Object)ModeType.THREED_SCANNER, (Object)"4010");
        this.put((Object)ModeType.PICTURE_LINK, (Object)"4011");
    }
}
