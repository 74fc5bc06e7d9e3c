/*
 * Holds the state that ActionQueue and its callers share: the queue itself and the done flag,
 * which is set under the queue's lock. complete sets done and signals queue.idle only when the
 * given type is the running action. A completion for any other action is therefore ignored.
 */
package app.receivers;

import welnetix.action.ActionQueue;
import welnetix.action.ActionType;

/**
 * The Bixby action state, created once at the app's start: it owns the queue that runs one action
 * at a time, and completes the action that waits for ARZone's resume or a permission denial.
 */
public final class ActionHandler {
    // Null means the queue is not running; ActionExecutor then drops the action.
    public ActionQueue executor;
    // Set when the current action completes; ActionQueue resets it for each action.
    public boolean done;

    public ActionHandler() {
        // The queue is created with this handler, so the two refer to each other from the start.
        this.executor = new ActionQueue(this);
    }

    /** True while the queue is running an action of this type. */
    public final boolean canHandle(ActionType type) {
        ActionQueue queue = this.executor;
        return queue != null && queue.currentAction == type;
    }

    /** CommonUtils.onPermissionDenied's name for complete. */
    public final void handle(ActionType type) {
        complete(type);
    }

    /** Ends the wait in ActionQueue.beforeExecute when the running action is of this type. */
    public final void complete(ActionType type) {
        ActionQueue queue = this.executor;
        // done is set and idle is signalled under the same lock that the waiting thread holds when
        // it checks done. As a result, the waiter sees done once it wakes.
        queue.lock.lock();
        try {
            // A completion for a type that is not running does nothing. An example is a permission
            // denial that arrives after the queue has moved on to another action.
            if (queue.currentAction == type) {
                this.done = true;
                queue.idle.signal();
            }
        } finally {
            queue.lock.unlock();
        }
    }
}
