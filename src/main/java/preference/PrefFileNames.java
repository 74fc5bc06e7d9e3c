/*
 * Derives the default preference file's name; for example, package a.b gives a.b_preferences.
 */
package preference;

import android.content.Context;

/** Name of the app's default preference file, the one PreferenceManager.getDefaultSharedPreferences opens. */
public final class PrefFileNames {
    private PrefFileNames() {
    }

    public static String getPrefFileName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
