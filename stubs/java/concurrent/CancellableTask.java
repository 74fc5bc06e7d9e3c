// Stand-in for CameraX's HandlerScheduledFuture (CameraX is not served): the callable posted to a
// Handler; taskRef holds the completer until the task runs or is cancelled.
package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class CancellableTask implements Runnable {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> taskRef = new AtomicReference<>(null);
    public final Callable<?> callable;

    public CancellableTask(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // Only the first of run and cancel gets the completer.
        CallbackToFutureAdapter.Completer<Object> completer = taskRef.getAndSet(null);
        if (completer != null) {
            try {
                completer.set(callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }
}
