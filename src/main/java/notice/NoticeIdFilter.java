/*
 * Stream predicate with two modes chosen at construction. Mode 0 treats each value as a Notice and
 * keeps ids above the threshold. Any other mode treats the value as a reflected static int field
 * and keeps it only when the field's value equals the threshold.
 */
package notice;

import android.util.Log;

import com.samsung.android.arzone.notice.data.Notice;

import java.lang.reflect.Field;
import java.util.function.Predicate;

public final class NoticeIdFilter implements Predicate<Object> {
    public final int threshold;
    public final int mode;

    public NoticeIdFilter(int threshold, int mode) {
        this.mode = mode;
        this.threshold = threshold;
    }

    @Override
    public boolean test(Object value) {
        boolean result = true;
        switch (mode) {
        case 0:
            if (((Notice) value).id <= threshold) { result = false; }
            break;
        default:
            {
                Field field = (Field) value;
                try {
                    if (threshold != field.getInt(null)) { result = false; }
                } catch (Exception ignored) {
                    Log.d("OsVersionHelper", "Failed to get field value");
                    // Reflection failures reject the value instead of propagating, for example a
                    // non-static field read with a null target or a field that is not an int.
                    result = false;
                }
            }
            break;
        }
        return result;
    }
}
