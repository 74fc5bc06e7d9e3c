// Stand-in for CameraX's SequentialExecutor (CameraX is not served): runs its tasks one after
// another, in order, on the executor it wraps. The worker loop is androidx.activity.CallbackRunnable (kind 9,
// and its a()). workerState: 1 idle, 3 worker queued, 4 worker running.
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class OrderedExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int workerState = 1;
    public long workerRunCount;
    private final Runnable worker = new androidx.activity.CallbackRunnable(9, this);

    public OrderedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A queued or running worker takes the task.
            if (workerState != 1) {
                return;
            }
            workerState = 3;
        }
        // If this throws, the task and workerState 3 stay; CameraX's SequentialExecutor removes
        // the task again.
        delegate.execute(worker);
    }
}
