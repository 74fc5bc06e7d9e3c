/*
 * Stand-in for the notice server: a small HTTP server on 127.0.0.1 that answers the app's
 * POST to api/v3/notice from a notices file it is given, as the app's parser (NoticeResponse) reads it:
 *   {"resultCode":0,"resultMessage":"OK","notices":[{"id":..,"title":..,"content":..,"url":..,
 *    "summary":..,"startDate":"yyyy-MM-dd","endDate":"yyyy-MM-dd"}, ...]}
 * The file is a JSON array of such notices, each with an optional "lang" ("en_US"; none = every language).
 * range "all" gives every notice of the language; "part" only those still running today;
 * "pdate" (yyyy-MM-dd), when sent, keeps the notices that started on or after it.
 * It takes whatever appid comes. The app reaches it through the setting (system property)
 * arzone.notice.server, which replaces the code's notice host.
 */
package launcher;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

public final class NoticeServer implements AutoCloseable {
    private final HttpServer server;
    public volatile int requests;
    public volatile String lastBody;

    /** Serves the notices file; answers HTTP 500 while the file is missing. */
    public NoticeServer(Path notices) throws IOException {
        // Port 0 lets the system pick a free port, so the address is only known once the server
        // exists, which is why the property below is set from url().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v3/notice", exchange -> {
            requests++;
            byte[] answer;
            int status = 200;
            try (InputStream in = exchange.getRequestBody()) {
                lastBody = new String(readAll(in), StandardCharsets.UTF_8);
                answer = answer(new JSONObject(lastBody), new JSONArray(Files.readString(notices)))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Any failure, such as a missing notices file or a request body that is not JSON,
                // becomes HTTP 500 with the exception's simple class name as resultMessage.
                status = 500;
                answer = ("{\"resultCode\":500,\"resultMessage\":\"" + e.getClass().getSimpleName() + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("arzone.notice.server", url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static String answer(JSONObject request, JSONArray all) throws org.json.JSONException {
        String lang = request.optString("lang", "");
        boolean part = "part".equals(request.optString("range", "all"));
        String pdate = request.optString("pdate", "");
        LocalDate today = LocalDate.now();
        JSONArray notices = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject notice = all.getJSONObject(i);
            String noticeLang = notice.optString("lang", "");
            if (!noticeLang.isEmpty() && !noticeLang.equals(lang)) continue;
            // A notice with no endDate counts as still running, and one ending today is kept,
            // since only end dates strictly before today are dropped.
            if (part && !notice.optString("endDate", "").isEmpty()
                    && LocalDate.parse(notice.getString("endDate")).isBefore(today)) continue;
            if (!pdate.isEmpty() && LocalDate.parse(notice.getString("startDate")).isBefore(LocalDate.parse(pdate))) continue;
            JSONObject copy = new JSONObject(notice.toString());
            copy.remove("lang");
            notices.put(copy);
        }
        return new JSONObject().put("resultCode", 0).put("resultMessage", "OK").put("notices", notices).toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("arzone.notice.server");
    }
}
