// Stand-in for the Samsung Analytics SDK's tracker (the SDK is not served). It is enabled only
// where the system property analytics.enabled is true; a plain device has no Samsung Analytics.
package analytics;

import android.content.Context;

public class AnalyticsCore {
    public final Context context;

    public AnalyticsCore(Context context) {
        this.context = context;
    }

    public static boolean isEnabled(AnalyticsCore core) {
        return Boolean.getBoolean("analytics.enabled");
    }
}
