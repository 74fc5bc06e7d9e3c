// Stand-in for the Samsung Analytics SDK's entry object (the SDK is not served): one instance
// holding the store of the settings-preference keys whose values are reported.
package tracking;

import reporting.AnalyticsStore;

public final class SamsungAnalyticsLogUtil {
    private static final SamsungAnalyticsLogUtil INSTANCE = new SamsungAnalyticsLogUtil();

    public final AnalyticsStore analyticsStore = new AnalyticsStore();

    private SamsungAnalyticsLogUtil() {
    }

    public static SamsungAnalyticsLogUtil getInstance() {
        return INSTANCE;
    }
}
