/*
 * Consumer whose kind decides how owner, payload and the accepted value are cast. Kind 0 handles
 * the result of the notice popup for an ARZone; any other kind copies one string entry from a
 * JSONObject into a map.
 */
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

    final public int kind;
    final public Object owner;
    final public Object payload;

    /**
     * Argument order is owner, kind, payload.
     */
    public NoticeConsumer(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                ARZone zone = (ARZone) this.owner;
                List noticeList = (List) this.payload;
                Boolean isChecked = (Boolean) o;
                // The dialog reference is cleared on every result. The notices are marked as shown
                // only when the box was checked, with the repository locked during the update.
                zone.noticeDialog = null;
                if (isChecked) {
                    final TaskHolder holder = zone.noticePopupHelper;
                    synchronized (((NoticeRepository) holder.primary)) {
                        ((NoticeRepositoryImpl)
                                ((NoticeRepository) holder.primary)
                        ).markAsShown(noticeList);
                    }
                }
                return;
            default:
                JSONObject jsonObject = (JSONObject) this.owner;
                Map map = (Map) this.payload;
                String key = (String) o;
                final DateTimeFormatter formatter = NoticeParser.DATE_FORMATTER;
                String value = jsonObject.optString(key, null);
                if (value != null) {
                    // Keys are upper-cased with the root locale so the map key does not vary with
                    // the device language: key "title" is stored as "TITLE". A missing key adds
                    // nothing.
                    map.put(key.toUpperCase(Locale.ROOT), value);
                }
        }
    }
}
