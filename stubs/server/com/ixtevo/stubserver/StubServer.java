package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's own REST server (the ACTIVITY_PROFILE_SERVER, SENSITIVE_PROFILE_SERVER
 * and PROFILE_LOCKER_SERVER of the app's Constants, all on one address). It serves
 * "api/&lt;Controller&gt;/&lt;Action&gt;" with JSON bodies shaped like the app's models, doing the work on its
 * own {@link Store}, and the stored files under "files/". Mail and SMS it would send are written to
 * its log and kept in its outbox.
 *
 * Start: java -cp target/classes:&lt;class path of the build&gt; -Dixtevo.server.port=8089
 * [-Dixtevo.server.store=target/server-store.json] com.ixtevo.stubserver.StubServer
 * In a test: StubServer s = StubServer.start(0); point ixtevo.server at s.getUrl(); s.stop().
 */
public final class StubServer {

    interface Api {
        JsonObject call(JsonObject body) throws Exception;
    }

    /** Date format of the app's Gson (CustomGsonBuilder config 989). */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    final Store store;
    final AccountApi accounts;
    final FeedCardsApi cards;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final Map<String, String> once = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(int port, File storeFile) throws IOException {
        store = new Store(storeFile);
        Seed.fill(store);
        accounts = new AccountApi(this);
        accounts.register();
        new ProfileApi(this).register();
        new FamApi(this).register();
        new CircleApi(this).register();
        new MedicineApi(this).register();
        cards = new FeedCardsApi(this);
        cards.register();
        new PostApi(this).register();
        new PlacesApi(this).register();
        new NotifyApi(this).register();
        new RewardApi(this).register();
        new HealthApi(this).register();
        new UtilityApi(this).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        new StepSourcesApi(this).register(http);
        // one thread: every request sees the store as the previous one left it
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on http://127.0.0.1:" + getPort() + "/" + (storeFile != null ? " store " + storeFile : ""));
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("ixtevo.server.port", 8089));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port); the store file is ixtevo.server.store, if set. */
    public static StubServer start(int port) throws IOException {
        String path = System.getProperty("ixtevo.server.store");
        return new StubServer(port, path == null || path.isEmpty() ? null : new File(path));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's server setting takes, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Text of the last mail or SMS sent to this address or number, or null. */
    public synchronized String lastMessageTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i)[0].equalsIgnoreCase(to)) return outbox.get(i)[1];
        return null;
    }

    void route(String controller, String action, Api api) {
        routes.put((controller + "/" + action).toLowerCase(Locale.ROOT), api);
    }

    /** Sends a mail or SMS the only way this server can: into its log and outbox. */
    synchronized void send(String kind, String to, String text) {
        outbox.add(new String[]{to, text});
        log(kind + " to " + to + ": " + text);
    }

    /**
     * The next request to api/&lt;action&gt; (e.g. "Rewards/IsRedeemable") gets this text as its whole reply
     * (200, nothing stored), in place of the server's own answer; as a faulty server would answer.
     */
    public void answerOnce(String action, String text) {
        once.put(action.toLowerCase(Locale.ROOT), text);
    }

    /** The oldest client version served (dotted numbers, as the app's ClientVersion); null serves all. */
    public volatile String minClientVersion;

    /** Older than minClientVersion, compared number by number; a request without a version is served. */
    private boolean tooOld(String version) {
        String min = minClientVersion;
        if (min == null || version == null) return false;
        String[] v = version.split("\\."), m = min.split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            long a = i < v.length ? Long.parseLong(v[i].replaceAll("\\D", "0")) : 0;
            long b = i < m.length ? Long.parseLong(m[i].replaceAll("\\D", "0")) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                JsonObject file = store.get("files", URLDecoder.decode(path.substring(7), "UTF-8"));
                if (file == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
                    return;
                }
                reply(ex, 200, file.get("ContentType").getAsString(), Base64.getDecoder().decode(file.get("Data").getAsString()), false);
                return;
            }
            if (path.equals("/json/") || path.equals("/json")) {
                // the IP-location service: the caller's address with the country of the ixtevo.server.country setting
                String code = System.getProperty("ixtevo.server.country", "US").toUpperCase(Locale.ROOT);
                JsonObject geo = new JsonObject();
                geo.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                geo.addProperty("country_code", code);
                geo.addProperty("country_name", new Locale("", code).getDisplayCountry(Locale.ENGLISH));
                reply(ex, 200, type, geo.toString().getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            String canned = path.startsWith("/api/") ? once.remove(path.substring(5).toLowerCase(Locale.ROOT)) : null;
            if (canned != null) {
                log(ex.getRequestMethod() + " " + path + " -> 200 (answered once: " + canned + ")");
                reply(ex, 200, type, canned.getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            Api api = path.startsWith("/api/") ? routes.get(path.substring(5).toLowerCase(Locale.ROOT)) : null;
            JsonObject result;
            if (api == null) {
                status = 404;
                result = fail(404, "No such endpoint: " + path);
            } else {
                JsonObject body = body(ex);
                if (tooOld(str(body, "ClientVersion"))) {
                    result = fail(22, "Client version is too old");
                } else {
                    result = api.call(body);
                    store.save();
                }
            }
            if (!result.has("ServerTime")) result.addProperty("ServerTime", now());
            out = result.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            status = 500;
            out = fail(1003, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + path + " -> " + status);
        String enc = ex.getRequestHeaders().getFirst("Accept-Encoding");
        reply(ex, status, type, out, enc != null && enc.contains("gzip"));
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            body = multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else if (!text.isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                if (!"token".equals(key) && !body.has(key)) body.addProperty(key, URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return body;
    }

    /** A multipart form: each file part goes into the "files" table; answers its fields and Files, the stored ids. */
    private JsonObject multipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject body = new JsonObject();
        JsonArray files = new JsonArray();
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                String id = "uploads/" + newId() + "-" + file.group(1);
                Matcher type = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
                Seed.file(store, id, type.find() ? type.group(1) : "application/octet-stream", data.getBytes(StandardCharsets.ISO_8859_1));
                files.add(id);
            } else if (name.find()) {
                body.addProperty(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        body.add("Files", files);
        return body;
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (GZIPOutputStream z = new GZIPOutputStream(buf)) {
                z.write(data);
            }
            data = buf.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---- JSON helpers shared by the controllers ----

    static final String[] ENVELOPE = {"ServerTime", "ClientSessionID", "Lang", "ClientVersion", "Unit", "Success",
            "Message", "ResponseCode", "ClientPlatform", "pID", "APIVersion"};

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date);
    }

    static Date parse(String text) {
        if (text == null) return null;
        for (String f : new String[]{DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.ENGLISH).parse(text);
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.addProperty("ResponseCode", 0);
        o.addProperty("Message", "OK");
        return o;
    }

    /** ok() plus the fields of record. */
    static JsonObject ok(JsonObject record) {
        JsonObject o = ok();
        if (record != null) for (Map.Entry<String, JsonElement> e : record.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", false);
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        return o;
    }

    /** The body without the request envelope and without null fields. */
    static JsonObject data(JsonObject body) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getValue().isJsonNull()) o.add(e.getKey(), e.getValue());
        for (String k : ENVELOPE) o.remove(k);
        return o;
    }

    /** Copies the non-null fields of from into to, except the named ones. */
    static JsonObject merge(JsonObject to, JsonObject from, String... except) {
        JsonObject d = data(from);
        for (String k : except) d.remove(k);
        for (Map.Entry<String, JsonElement> e : d.entrySet()) to.add(e.getKey(), e.getValue());
        return to;
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.trim().isEmpty() ? null : s;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    static String newId() {
        return java.util.UUID.randomUUID().toString();
    }
}
