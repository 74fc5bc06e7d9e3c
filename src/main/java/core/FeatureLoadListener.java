/*
 * A callback with one method and no arguments; it carries no result of the load.
 */
package core;

/** Told on the main thread when the StartupController has loaded the features. */
public interface FeatureLoadListener {
    void onLoaded();
}
