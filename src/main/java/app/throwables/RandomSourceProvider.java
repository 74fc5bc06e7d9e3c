package app.throwables;

/**
 * The one platform helper (kotlin's PlatformImplementations instance): adds suppressed exceptions
 * and makes the default random source.
 */
public final class RandomSourceProvider {
    public static final ExceptionSuppressor instance = new ExceptionSuppressor();
}
