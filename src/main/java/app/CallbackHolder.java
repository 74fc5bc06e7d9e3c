/*
 * A mutable holder for one untyped callback, read and written through the public field.
 */
package app;

/**
 * Holds one callback, which may be null.
 */
public class CallbackHolder {
    public Object callback;
}
