// Stand-in for the Samsung Analytics SDK's task queue (the SDK is not served): runs its tasks one
// after another off the caller's thread.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskQueue {
    private static TaskQueue instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public void add(Runnable task) {
        executor.execute(task);
    }
}
