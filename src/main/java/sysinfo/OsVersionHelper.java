/*
 * Finds the code name by scanning the public constants of Build.VERSION_CODES for the one that
 * NoticeIdFilter accepts against SDK_INT.
 */
package sysinfo;

import android.os.Build;

import notice.NoticeIdFilter;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The OS code of the notice request: the name of the Build.VERSION_CODES field whose value is
 * SDK_INT, e.g. VANILLA_ICE_CREAM on API 35. The notice request sends its first letter.
 */
public final class OsVersionHelper {
    public static final String TAG = "OsVersionHelper";

    public static String getCodeName() {
        // When no field matches, the result is UNKNOWN; getFields has no fixed order, so which of
        // several matches comes first is not defined.
        return Arrays.stream(Build.VERSION_CODES.class.getFields())
                .filter(new NoticeIdFilter(Build.VERSION.SDK_INT, 1))
                .map(Field::getName)
                .findFirst()
                .orElse("UNKNOWN");
    }
}
