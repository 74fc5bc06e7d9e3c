/*
 * Timer task that sets the shared static CapsuleProvider.timerFlag back to false when it fires.
 */
package app.welnetix.action;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import java.util.TimerTask;

public final class FlagResetTask
extends TimerTask {
    @Override
    public final void run() {
        CapsuleProvider.timerFlag = false;
    }
}
