// Stand-in for three helpers the shrinker merged (not served): CameraX's Logger.d, the Samsung
// Analytics SDK's app-version lookup and CameraX's Threads.checkMainThread.
package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

public final class Helper {
    private Helper() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
