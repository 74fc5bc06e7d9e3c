/*
 * Stand-in for the Samsung Analytics SDK task (the shrinker moved it into this package) that sends
 * the stored logs once the charger is connected. The stand-in keeps no logs, so it only says so.
 */
package androidx.appcompat.widget;

import android.util.Log;

import task.Task;

public final class PowerConnectedLogTask implements Task {
    public final Object owner;
    public final int kind;
    public final Object context;

    public PowerConnectedLogTask(Object owner, int kind, Object context) {
        this.owner = owner;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void run() {
        Log.d("SamsungAnalytics", "power connected: no stored logs to send");
    }
}
