/*
 * Wraps a Task so it can go anywhere a Runnable is taken; run always calls job.run() and ignores
 * owner and kind.
 */
package androidx.appcompat.widget;

import task.Task;

/**
 * The Runnable that TypedHelper hands its executor: kind 5 runs the queued task.
 */
public final class QueuedTaskRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Task job;

    public QueuedTaskRunnable(Object owner, int kind, Task job) {
        this.owner = owner;
        this.kind = kind;
        this.job = job;
    }

    @Override
    public final void run() {
        this.job.run();
    }
}
