/*
 * Holds one shared PlatformImplementations, created when the class loads, for every caller to use.
 */
package app.throwables;

/**
 * The one platform helper (kotlin's PlatformImplementations instance): adds suppressed exceptions
 * and makes the default random source.
 */
public final class PlatformSupport {
    public static final PlatformImplementations instance = new PlatformImplementations();
}
