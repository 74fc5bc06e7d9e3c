package app.coroutine;

import kotlinx.coroutines.DisposableHandle;

/**
 * A handle that does nothing when disposed and ignores child cancellation.
 */
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {

    /**
     * The handle holds no state, so this one shared instance serves every caller.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    /**
     * There is nothing to release, so calling this any number of times has no effect.
     */
    @Override
    public final void dispose() {

    }

    /**
     * Child's cancellation does nothing.
     */
    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
