/*
 * Stand-in for the Samsung framework's KeyguardManager.semSetPendingIntentAfterUnlock(PendingIntent,
 * Intent), which runs an app's PendingIntent once the lock screen is gone. Standard Android has no
 * such call; an activity started while the device is locked shows once the user unlocks, so the
 * intent is sent at once. The options (cover toast, keyguard state) are Samsung's and are ignored.
 */
package android.app;

import android.content.Intent;
import android.util.Log;

public final class SemKeyguard {
    private SemKeyguard() {
    }

    public static void setPendingIntentAfterUnlock(KeyguardManager keyguardManager, PendingIntent intent, Intent options) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.w("SemKeyguard", "pending intent canceled: " + e);
        }
    }
}
