/*
 * A Handle subtype that declares no members of its own.
 */
package app.coroutine;

public interface ParentHandle extends Handle {
}
