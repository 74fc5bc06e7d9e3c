// Stand-in for the Samsung Analytics SDK's settings-preference store (the SDK is not served):
// preference file name -> keys whose values would be reported; nothing leaves the device.
package reporting;

import java.util.HashMap;

public final class AnalyticsStore {
    public final HashMap settingPrefs = new HashMap();
}
