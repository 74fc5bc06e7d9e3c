/*
 * Lets callers ask a job state whether it is still active and reach the job it belongs to.
 */
package app.coroutine;

/**
 * A job state that is not final yet: whether it is active and the job it belongs to.
 */
public interface Incomplete {
    boolean isActive();

    Incomplete getJob();
}
