/*
 * Performs one blocking HTTP POST for notices. It derives an appid query value with PBKDF2 from
 * two NativeKeyBox strings, sends the device fields as a JSON body, reads the whole reply and
 * parses it with NoticeResponse. A nonzero result code is only logged, and parsed.notices is
 * returned either way. IOException and JSONException reach the caller, and NoticeRepositoryImpl
 * wraps them unchecked.
 */
package notice;

import android.net.Uri;
import android.util.Log;

import com.samsung.android.arzone.notice.data.Notice;
import com.samsung.android.arzone.notice.util.NativeKeyBox;

import encoding.ByteEncoder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;

public abstract class NoticeRetriever {
    /**
     * Formats sinceDate as a four-digit year, month and day joined by hyphens for the pdate field.
     */
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static List<Notice> requestNotices(String range, String csc, String lang, String cocode,
                                              String os, long appVersion, LocalDate sinceDate)
            throws IOException, JSONException
    {
        Log.d("NoticeRetriever", "getNotices: " + range +
              ", " + csc +
              ", " + lang +
              ", " + cocode +
              ", " + os +
              ", " + appVersion +
              ", " + sinceDate);

        long startTime = System.currentTimeMillis();
        // The base URL comes from a system property with a built-in default, and the API path is
        // appended as already encoded.
        Uri.Builder uriBuilder = Uri.parse(System.getProperty("arzone.notice.server", "https://notices.example")).buildUpon()
                                    .appendEncodedPath("api/v3/notice");

        String passwordText = NativeKeyBox.gVCAICM();
        String appId;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            char[] password = passwordText.toCharArray();
            byte[] salt = NativeKeyBox.gVCAIST().getBytes(StandardCharsets.UTF_8);
            // PBEKeySpec takes its key length in bits, so 40 yields 5 bytes for ByteEncoder; 1000
            // is the iteration count.
            appId = ByteEncoder.encode(factory.generateSecret(new PBEKeySpec(password, salt, 1000, 40)).getEncoded());
        } catch (Exception e) {
            Log.e("AuthAPI", "Exception: " + e.toString());
            // A derivation failure is only logged, leaving appId null for the query parameter.
            appId = null;
        }
        String uriString = uriBuilder.appendQueryParameter("appid", appId).toString();

        URL url = new URL(uriString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        JSONObject body = new JSONObject();
        body.put("app", "arzone");
        body.put("module", "arzone");
        body.put("csc", csc);
        body.put("lang", lang);
        body.put("appver", String.valueOf(appVersion));
        body.put("cocode", cocode);
        body.put("os", os);

        // Only the exact string all selects the full range; any other value, such as latest, sends
        // part.
        if ("all".equals(range)) {
            body.put("range", "all");
        } else {
            body.put("range", "part");
        }

        // pdate is omitted from the body when sinceDate is null.
        if (sinceDate != null) {
            String formatted = sinceDate.format(DATE_FORMAT);
            body.put("pdate", formatted);
        }

        String bodyStr = body.toString();
        Log.d("NoticeRetriever", "getNotices: " + bodyStr);

        // Each timeout is 5000 ms, and hitting one surfaces as an IOException to the caller.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        // Android's connection sends a POST body without this; the JVM's refuses to write one.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");

        bodyStr = body.toString();
        byte[] bytes = bodyStr.getBytes(StandardCharsets.UTF_8);
        // Headers and setDoOutput must be set before connect. Content-Length counts UTF-8 bytes,
        // not chars. It matches the bytes written below because the unchanged body serializes to
        // the same string.
        connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
        connection.connect();

        bodyStr = body.toString();
        byte[] postData = bodyStr.getBytes(StandardCharsets.UTF_8);
        OutputStream outputStream = connection.getOutputStream();
        try {
            outputStream.write(postData);
            outputStream.flush();

            Log.d("NoticeRetriever", "send data in direct transfer, successful" + Arrays.toString(postData));
        } catch (Throwable t) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
            }
            throw t;
        }

        outputStream.close();

        Log.d("NoticeRetriever", "waiting for response");
        // Waits for the status line without checking it. getInputStream then throws IOException
        // for HTTP error statuses.
        connection.getResponseCode();

        StringBuilder responseContent = new StringBuilder();
        InputStream inputStream = connection.getInputStream();
        Charset charset = StandardCharsets.UTF_8;
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        try (BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line;
            // Each line gets a trailing newline, so CRLF endings come back as LF.
            while ((line = bufferedReader.readLine()) != null) {
                responseContent.append(line);
                responseContent.append("\n");
            }
        }

        connection.disconnect();

        String response = responseContent.toString();
        NoticeResponse parsed = new NoticeResponse(response);
        if (parsed.resultCode == 0) {
            parsed.notices.forEach(new NoticeLogger());
        } else {
            Log.e("NoticeRetriever", "Result message: " + parsed.message);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        Log.d("NoticeRetriever", elapsed + "ms elapsed");

        return parsed.notices;
    }
}
