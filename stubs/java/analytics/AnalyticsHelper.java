/*
 * Stand-in for the app's Samsung Analytics calls (the vendor SDK is not served): every event and
 * screen view is written to the log under the tag "SamsungAnalytics" and goes nowhere else.
 */
package analytics;

import android.content.Context;
import android.util.Log;

public final class AnalyticsHelper {
    private static final String TAG = "SamsungAnalytics";

    private AnalyticsHelper() {
    }

    public static void setScreenId(Context context, String screenId) {
        Log.d(TAG, "screen " + screenId);
    }

    public static void logScreen(Context context, String screenId) {
        setScreenId(context, screenId);
    }

    public static void logEvent(String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void sendEvent(String eventId) {
        logEvent(eventId);
    }

    public static void sendSALogEvent(String eventId) {
        logEvent(eventId);
    }

    public static void sendSALogEventWithDetail(String eventId, String detail) {
        Log.d(TAG, "event " + eventId + " detail " + detail);
    }

    // Bytes the log transfer used on a channel; received bytes come negative.
    public static void recordNetworkUsage(Context context, int channel, int bytes) {
        Log.d(TAG, "network usage on channel " + channel + ": " + bytes + " bytes");
    }
}
