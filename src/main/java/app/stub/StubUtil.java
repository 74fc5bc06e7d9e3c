/*
 * Static helpers for stub requests. They read an installed package's version code as a string,
 * open an HTTP connection with fixed settings, and read the sales code and SIM country prefix.
 * They also record and test the time of the last stub check. recordStubCheckTime and
 * needToCheckStub share one preference key: the first writes the current time and the second
 * measures from it.
 */
package app.stub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SemSystemProperties;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class StubUtil {
    public static final String testFilePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "go_to_andromeda.test";

    public static String getVersionCode(Context context, String fullPackageName) {
        try {
            if (fullPackageName == null) {
                Log.d("StubUtil", "getVersionCode : context.getPackageName() is null");
                // A null name gives an empty string, while a missing package gives "-1". Callers
                // that parse the result as an int fail on the empty string.
                return "";
            }
            return String.valueOf(context.getPackageManager().getPackageInfo(fullPackageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("StubUtil", "There's no package for checking version code");
            return "-1";
        }
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each time out after 10 seconds. The "Connection: close" header
        // asks the server not to keep the connection open.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestProperty("Connection", "close");
        return conn;
    }

    public static String getSalesCode() {
        String salesCode = SemSystemProperties.getSalesCode();
        // A null or empty sales code becomes "NONE".
        return (salesCode != null && !salesCode.isEmpty()) ? salesCode : "NONE";
    }

    // Returns the mobile country code part of the SIM operator.
    public static String getSimOperatorPrefix(Context context) {
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        // Operators of three characters or fewer give "". For example, "310260" gives "310".
        return (simOperator == null || simOperator.length() <= 3) ? "" : simOperator.substring(0, 3);
    }

    // Records the time of a stub check, which needToCheckStub measures from.
    public static void recordStubCheckTime(Context context) {
        prefs.PrefUtils.putLong(context, "pref_key_recent_checking_stub_time", System.currentTimeMillis());
    }

    // True when the last stub check is more than a day old.
    public static boolean needToCheckStub(Context context) {
        long lastCheckTime = prefs.PrefUtils.getLong(context, "pref_key_recent_checking_stub_time");
        long diff = System.currentTimeMillis() - lastCheckTime;
        Log.v("StubUtil", "needToCheckStub : recent = " + lastCheckTime + ", diff = " + diff);
        // 86400000 ms is 24 hours. A gap of exactly one day returns false, and one millisecond
        // more returns true.
        return diff > 86400000L;
    }
}
