/*
 * Reads the installed version code of the running package through PackageManager, and returns 0
 * when the package lookup fails.
 */
package apputil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The app version sent with notice requests (appver) and kept in the notice cache key.
 */
public final class AppVersion {
    public static long getVersionCode(Context context) {
        try {
            // getLongVersionCode needs API level 28 or later.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppLog", "Package not found: " + context.getPackageName());
            // 0 doubles as the failure value, so callers cannot tell it apart from a real version
            // code of 0.
            return 0;
        }
    }
}
