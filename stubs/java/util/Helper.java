// Stand-in for CameraX's Logger and Futures helpers (CameraX is not served).
package util;

import android.util.Log;

import androidx.core.util.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Helper {
    private Helper() {
    }

    // Logger.e
    public static void log(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    // Futures.getDone: the result of a future that is already done, waiting through interrupts.
    public static Object getDone(Future future) throws ExecutionException {
        Preconditions.checkState(future.isDone(), "Future was expected to be done, " + future);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
