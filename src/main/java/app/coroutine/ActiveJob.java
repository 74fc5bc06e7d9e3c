/*
 * A job state that always reports itself active and returns itself as its job, keeping the
 * inherited string form.
 */
package app.coroutine;

public final class ActiveJob extends kotlinx.coroutines.internal.LockFreeLinkedListHead implements Incomplete {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final ActiveJob getJob() {
        return this;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
