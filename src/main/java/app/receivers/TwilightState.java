package app.receivers;

/**
 * AppCompat's TwilightManager.TwilightState (package-private there): the twilight times that
 * TaskHolder mode 1 caches next to its LocationManager.
 */
public final class TwilightState {
}
