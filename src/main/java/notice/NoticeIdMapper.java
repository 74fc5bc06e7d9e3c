/*
 * Maps a notice to its int id for IntStream use, such as taking the maximum id; every kind value
 * yields the id.
 */
package notice;

import com.samsung.android.arzone.notice.data.Notice;

import java.util.function.ToIntFunction;

public final class NoticeIdMapper implements ToIntFunction<Notice> {
    public final int kind;

    public NoticeIdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Notice value) {
        switch (kind) {
        case 0:
            return value.id;
        default:
            return value.id;
        }
    }
}
