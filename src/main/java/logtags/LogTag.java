/*
 * Constant tag string for the app's log calls.
 */
package logtags;

/**
 * The app's log tag.
 */
public final class LogTag {
    public static final String TAG = "ARZone";
}
