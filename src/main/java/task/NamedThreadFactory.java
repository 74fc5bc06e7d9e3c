/*
 * Builds plain threads under one fixed name; priority and daemon status are inherited from the
 * thread that creates them.
 */
package task;

import java.util.concurrent.ThreadFactory;

/**
 * Names the background thread that runs the queued tasks, so it can be told apart in thread dumps.
 */
public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskThread");
    }
}
