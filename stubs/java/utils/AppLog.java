// Stand-in for two helpers the shrinker merged (not served): CameraX's Preconditions.checkState
// and the Samsung Analytics SDK's debug log.
package utils;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void debug(String message) {
        logging.AppLog.debug(message);
    }

    public static void error(String message) {
        Log.e("AppLog", message);
    }
}
