/*
 * Parses a whole server answer at construction: the result code and message first, then each
 * notice through NoticeParser, in array order.
 */
package notice;

import com.samsung.android.arzone.notice.data.Notice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notice server's answer: {"resultCode": 0, "resultMessage": "...", "notices": [{"id", "title",
 * "content", "url", "summary", "startDate", "endDate"}, ...]}, dates as yyyy-MM-dd. resultCode 0 is
 * success. notices is never null; an answer without them gives an empty list.
 */
public final class NoticeResponse {
    public final int resultCode;
    public final String message;
    public final List<Notice> notices = new ArrayList<>();

    public NoticeResponse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        // A missing or non-integer resultCode throws JSONException, while a missing resultMessage
        // reads as "".
        resultCode = json.getInt("resultCode");
        message = json.optString("resultMessage");
        JSONArray array = json.optJSONArray("notices");
        // optJSONArray gives null when notices is absent or not an array, which this condition
        // turns into an empty list; one malformed notice throws and fails the whole answer.
        for (int i = 0; array != null && i < array.length(); i++) {
            notices.add(NoticeParser.parse(array.getJSONObject(i)));
        }
    }
}
