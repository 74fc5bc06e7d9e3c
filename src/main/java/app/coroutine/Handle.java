package app.coroutine;

/**
 * Base of the coroutine handles; it has no members of its own.
 */
public interface Handle {
}
