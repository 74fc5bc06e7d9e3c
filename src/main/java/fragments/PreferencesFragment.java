/*
 * Single hook that a posted task calls to bind the list's preferences.
 */
package fragments;

/**
 * A preference list that binds its preferences once posted (preference's PreferenceFragmentCompat,
 * whose bindPreferences is package-private).
 */
public interface PreferencesFragment {
    void bindPreferences();
}
