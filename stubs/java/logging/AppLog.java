// Stand-in for the Samsung Analytics SDK's debug log (the SDK is not served): writes to the
// Android log under the tag "SamsungAnalytics".
package logging;

import android.util.Log;

public final class AppLog {
    private static final String TAG = "SamsungAnalytics";

    private AppLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        d(message);
    }

    public static void e(Class source, Exception e) {
        Log.e(TAG, source.getSimpleName() + ": " + e);
    }
}
