/*
 * Declares one no-argument method that returns an Object result.
 */
package app.functional;

public interface Invocable {
    Object invoke();
}
