// Stand-in for the game's own servers: the account and pay SDK's server (ApiUrls, reached through
// app.json.HttpPoster) and the ad-report server. One small HTTP server on 127.0.0.1 that
// answers form posts with the {"code","message","data"} replies the SDK's parsers read. Each path
// has a handler (the *Endpoints classes fill `handlers`), every request is kept in `received`
// (path and form fields), and a request whose "sign" does not match (SHA-1 of the sorted, encoded
// fields plus the app secret) is refused with code 1001.
// Settings (system properties, read when it starts; tests may change `settings` later):
//   standin.port (0 = any free port), standin.app_secret (the game's LELAN_APP_SECRET),
//   standin.maintain ("1" = maintenance on), standin.maintain_brief, standin.language,
//   standin.notice.
package com.game.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class GameServerStandIn {

    /** Answers one request: the form fields in, the JSON reply out. */
    public interface Handler {
        String handle(Map<String, String> form) throws Exception;
    }

    /** One request as it arrived. */
    public static class Request {
        public final String path;
        public final Map<String, String> form;

        Request(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        @Override
        public String toString() {
            return path + " " + form;
        }
    }

    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    public final Properties settings = new Properties();
    /** Paths whose handler checks the sign its own way (another server's scheme). */
    public final Set<String> ownSign = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    /** A setting: the one in `settings`, else the system property standin.<name>, else fallback. */
    public String setting(String name, String fallback) {
        return settings.getProperty(name, System.getProperty("standin." + name, fallback));
    }

    public GameServerStandIn() throws IOException {
        settings.setProperty("app_secret", System.getProperty("standin.app_secret", "YOUR_APP_SECRET"));
        settings.setProperty("maintain", System.getProperty("standin.maintain", "0"));
        settings.setProperty("maintain_brief", System.getProperty("standin.maintain_brief", ""));
        settings.setProperty("language", System.getProperty("standin.language", "en"));
        settings.setProperty("notice", System.getProperty("standin.notice", "hide"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.parseInt(System.getProperty("standin.port", "0"))), 0);
        server.createContext("/", this::serve);
        handlers.put("/sdk/init", form -> reply(0, "ok", new JSONObject()
                .put("maintain", settings.getProperty("maintain"))
                .put("maintain_brief", settings.getProperty("maintain_brief"))
                .put("language", settings.getProperty("language"))
                .put("notice", settings.getProperty("notice"))
                .put("show_login_type", new org.json.JSONArray())));
        AdReportEndpoints.register(this);
        ServiceEndpoints.register(this);
        PayEndpoints.register(this);
        PreRegistrationEndpoints.register(this);
        LoginEndpoints.register(this);
        UserCenterEndpoints.register(this);
    }

    /** Starts a stand-in with the settings above; its base URL is baseUrl(). */
    public static GameServerStandIn start() throws IOException {
        GameServerStandIn standIn = new GameServerStandIn();
        standIn.server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The reply shape every SDK parser reads. */
    public static String reply(int code, String message, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("message", message).put("data", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        received.add(new Request(path, form));
        Handler handler = handlers.get(path);
        int status = 200;
        String answer;
        try {
            if (handler == null) {
                status = 404;
                answer = "";
            } else if (form.containsKey("sign") && !ownSign.contains(path) && !form.get("sign").equals(sign(form))) {
                answer = reply(1001, "sign error", null);
            } else {
                answer = handler.handle(form);
            }
        } catch (Exception e) {
            status = 500;
            answer = e.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * SHA-1 (lowercase hex) of the fields but sign, sorted by name, URL-encoded, joined, plus the
     * secret. p_type and reduce are left out: pay/submit sends them outside its sign
     * (WebServerApi.createOrder).
     */
    public String sign(Map<String, String> form) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
            if (!field.getKey().matches("sign|p_type|reduce")) {
                text.append(text.length() == 0 ? "" : "&").append(encode(field.getKey())).append('=').append(encode(field.getValue()));
            }
        }
        text.append(settings.getProperty("app_secret"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String encode(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8").replace("*", "%2A").replace("+", "%20").replace("%7E", "~");
    }

    /** Runs the stand-in on its own until killed, printing its base URL. */
    public static void main(String[] args) throws Exception {
        System.out.println("GameServerStandIn listening at " + start().baseUrl());
    }
}
