// Stand-in for the Samsung Analytics SDK's background task (the SDK is not served); kind 1
// registers settings-preference keys in the store. It runs on the SDK's single-thread executor
// (app.buffer.TypedHelper kind 25), whose tasks are task.Task.
package reporting;

import android.util.Log;

import java.util.HashMap;

import task.Task;

public final class AnalyticsSendTask implements Task {
    public final AnalyticsStore store;
    public final HashMap map;
    public final int kind;

    public AnalyticsSendTask(AnalyticsStore store, HashMap map, int kind) {
        this.store = store;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final void run() {
        synchronized (store) {
            store.settingPrefs.putAll(map);
        }
        Log.d("SamsungAnalytics", "registerSettingPref " + map);
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
