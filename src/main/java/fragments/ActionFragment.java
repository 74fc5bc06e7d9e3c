/*
 * One-method callback through which a posted action runs later.
 */
package fragments;

/**
 * A fragment or preference helper that runs a posted action (R8 kept only the call).
 */
public interface ActionFragment {
    void performAction();
}
