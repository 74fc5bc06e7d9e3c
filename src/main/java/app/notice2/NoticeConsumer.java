package app.notice2;

import com.samsung.android.arzone.ARZone;
import notice.NoticeParser;
import notice.NoticeRepository;
import notice.NoticeRepositoryImpl;
import app.receivers.TaskHolder;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class NoticeConsumer implements Consumer {

    final public int smth;
    final public Object thing;
    final public Object anoth;

    /**
     * Argument order is thing, smth, anoth.
     */
    public NoticeConsumer(Object thing, int smth, Object anoth) {
        this.smth = smth;
        this.thing = thing;
        this.anoth = anoth;
    }

    @Override
    public final void accept(Object o) {
        // Case 0 takes an ARZone, the notice list and a Boolean. Any other value takes a
        // JSONObject, a Map and a String key.
        switch (this.smth) {
            case 0:
                ARZone zone = (ARZone) this.thing;
                List noticeList = (List) this.anoth;
                Boolean isChecked = (Boolean) o;
                zone.noticeDialog = null;
                // Unboxing: a null input throws. The cancel path passes FALSE.
                if (isChecked) {
                    final TaskHolder holder = zone.noticePopupHelper;
                    // Locked on the repository so marking the list as shown does not interleave
                    // with other holders of the same lock.
                    synchronized (((NoticeRepository) holder.primary)) {
                        ((NoticeRepositoryImpl)
                                ((NoticeRepository) holder.primary)
                        ).markAsShown(noticeList);
                    }
                }
                return;
            default:
                JSONObject jsonObject = (JSONObject) this.thing;
                Map map = (Map) this.anoth;
                String key = (String) o;
                final DateTimeFormatter formatter = NoticeParser.DATE_FORMATTER;
                // Absent keys are skipped; present ones are stored under the upper-cased key, e.g.
                // "title" becomes "TITLE".
                String str = jsonObject.optString(key, null);
                if (str != null) {
                    map.put(key.toUpperCase(Locale.ROOT), str);
                }
        }
    }
}
