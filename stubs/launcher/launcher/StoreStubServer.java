/*
 * Stand-in for the app store's "stub" server (update check and download check): a small HTTP server
 * on 127.0.0.1 that answers stub/stubUpdateCheck.as and stub/stubDownload.as (query appId, versionCode)
 * from the versions it is given, one line per package: "PACKAGE VERSIONCODE [DOWNLOAD-URI]".
 * Answer: <result><appId/><resultCode/><resultMsg/><versionCode/>[<downloadURI/>]</result>, with
 * resultCode 0 (not on the store), 1 (the sent version is the latest) or 2 (a newer one is there).
 * It is an app-store stand-in: it answers only with what it is given. The app reaches it through the
 * setting (system property) arzone.stub.server, which replaces the code's store host.
 */
package launcher;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class StoreStubServer implements AutoCloseable {
    private final HttpServer server;
    public volatile int requests;

    public StoreStubServer(Path versions) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stub/", exchange -> {
            requests++;
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name are skipped, and only the value is
                // URL-decoded.
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String appId = query.getOrDefault("appId", "");
            boolean download = exchange.getRequestURI().getPath().endsWith("stubDownload.as");
            String[] entry = null;
            for (String line : Files.readAllLines(versions)) {
                String[] fields = line.trim().split("\\s+");
                // If a package is listed twice, the last matching line wins, and lines with fewer
                // than two fields never match.
                if (fields.length >= 2 && fields[0].equals(appId)) entry = fields;
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><appId>")
                    .append(appId).append("</appId>");
            if (entry == null) {
                xml.append("<resultCode>0</resultCode><resultMsg>not found</resultMsg>");
            } else {
                // A missing or non-numeric versionCode becomes -1, so any store version of 0 or
                // more gives resultCode 2.
                long sent = parse(query.get("versionCode"));
                long store = Long.parseLong(entry[1]);
                xml.append("<resultCode>").append(store > sent ? 2 : 1).append("</resultCode><resultMsg>")
                        .append(store > sent ? "update available" : "latest").append("</resultMsg><versionCode>")
                        .append(store).append("</versionCode>");
                if (download && entry.length > 2) xml.append("<downloadURI>").append(entry[2]).append("</downloadURI>");
            }
            byte[] answer = xml.append("</result>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("arzone.stub.server", url());
    }

    private static long parse(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("arzone.stub.server");
    }
}
