/*
 * Extracts each notice's int id, boxed into an Integer, so a stream's max comparison picks the
 * notice with the highest id.
 */
package mapping;

import com.samsung.android.arzone.notice.data.Notice;

import java.util.function.Function;

/**
 * Maps a notice to its boxed id, for Stream.max. Every kind yields the id.
 */
public final class IdMapper implements Function<Notice, Integer> {
    public final int kind;

    public IdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer apply(Notice notice) {
        return notice.id;
    }
}
