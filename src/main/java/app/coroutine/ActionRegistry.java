/*
 * Owns one ActionMap, created with the registry and never replaced, since the field is final.
 */
package app.coroutine;

import welnetix.action.ActionMap;

/**
 * Holds the Bixby action names the app registers, each mapped to its handler id.
 */
public final class ActionRegistry {
    public final ActionMap actions = new ActionMap();
}
