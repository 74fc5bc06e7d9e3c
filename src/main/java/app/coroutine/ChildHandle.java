/*
 * A one-method callback interface that takes a Throwable and returns a boolean.
 */
package app.coroutine;

/**
 * A parent's handle on a child: told when the child is cancelled, answers whether it handled it.
 */
public interface ChildHandle {
    boolean childCancelled(Throwable cause);
}
