/*
 * Builds two static per-mode tables when the class loads. packageNames is copied from
 * ModeContent.launchInfo, and eventDetails is an EmojiIdMap.
 */
package app.emoji.ids;

import java.util.HashMap;
import java.util.Map;

import app.mode.ModeContent;
import app.mode.ModeInfo;

/**
 * Per mode: the package of its app (stored for the first four cards) and the analytics detail sent
 * with a launch.
 */
public final class ModePackageNames {
    public static final HashMap packageNames = new HashMap();
    public static final HashMap eventDetails = new EmojiIdMap();

    static {
        // Runs once, at class load. Each launchInfo key is mapped to its ModeInfo's packageName,
        // so later changes to launchInfo do not reach this table.
        for (Object entry : ModeContent.launchInfo.entrySet()) {
            packageNames.put(((Map.Entry) entry).getKey(), ((ModeInfo) ((Map.Entry) entry).getValue()).packageName);
        }
    }

    private ModePackageNames() {
    }
}
