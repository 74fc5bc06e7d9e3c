/*
 * Turns one notice object into a Notice. Every key is handed to NoticeConsumer to fill the args
 * map, the map is logged, then the fields are read from it.
 */
package notice;

import com.samsung.android.arzone.notice.data.Notice;

import app.notice2.NoticeConsumer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one notice of the server's answer. Its string values are gathered under upper-cased keys
 * (the notice args), logged, and the notice is built from them.
 */
public final class NoticeParser {
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * id comes straight from the JSON, so a notice without an integer id throws JSONException; any
     * other missing field becomes null, except summary.
     */
    public static Notice parse(JSONObject json) throws JSONException {
        Map<String, String> args = new HashMap<>();
        json.keys().forEachRemaining(new NoticeConsumer(json, 1, args));
        args.forEach(new ServerResponseLogger());
        // The list shows summary before the title, so it is never null.
        return new Notice(json.getInt("id"), args.get("TITLE"), args.get("CONTENT"), args.get("URL"),
                args.getOrDefault("SUMMARY", ""), parseDate(args.get("STARTDATE")),
                parseDate(args.get("ENDDATE")));
    }

    /**
     * A missing date stays null; text that does not match yyyy-MM-dd, including its two-digit
     * month and day, throws DateTimeParseException.
     */
    public static LocalDate parseDate(String text) {
        return text == null ? null : LocalDate.parse(text, DATE_FORMATTER);
    }
}
