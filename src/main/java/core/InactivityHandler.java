/*
 * Finishes the given ARZone when message 101 or 102 arrives on the main looper, and logs which of
 * the two causes it was.
 */
package core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.arzone.ARZone;

/**
 * The main screen's timeouts, on the main thread: message 102 comes two minutes after the last
 * interaction (ARZone.restartInactivityTimer), 101 when the device overheats (ZoneReceiver 0).
 * Both finish ARZone.
 */
public final class InactivityHandler extends Handler {
    public final ARZone zone;
    /**
     * kind is stored but handleMessage never reads it.
     */
    public final int kind;

    public InactivityHandler(ARZone zone, int kind) {
        // Because the handler is bound to the main looper, finish runs on the UI thread whichever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.zone = zone;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == 101 || msg.what == 102) {
            Log.i("ARZone", msg.what == 102 ? "finish by inactivity timeout" : "finish by overheating");
            this.zone.finish();
        }
    }
}
