/*
 * Debug-logs one notice as its id, content and start~end dates; used with forEach on each notice
 * the server returned.
 */
package notice;

import android.util.Log;

import com.samsung.android.arzone.notice.data.Notice;

import java.util.function.Consumer;

public final class NoticeLogger implements Consumer<Notice> {

    private static final String TAG = "NoticeRetriever";

    @Override
    public void accept(Notice notice) {
        Log.d(TAG, String.format("Notice #%d: %s(%s~%s)",
                notice.id, notice.content,
                notice.startDate, notice.endDate));
    }

}
