/*
 * Stand-in for the Samsung Analytics SDK task (the shrinker merged it under this name) that sends
 * the stored logs once the charger is connected. The stand-in keeps no logs, so it only says so.
 */
package androidx.appcompat.widget;

import android.util.Log;

import task.Task;

public final class b0_2 implements Task {
    public final Object owner;
    public final int kind;
    public final Object context;

    public b0_2(Object owner, int kind, Object context) {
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
