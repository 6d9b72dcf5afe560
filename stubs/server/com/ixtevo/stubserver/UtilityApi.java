package com.ixtevo.stubserver;

import static com.ixtevo.stubserver.StubServer.fail;
import static com.ixtevo.stubserver.StubServer.newId;
import static com.ixtevo.stubserver.StubServer.ok;
import static com.ixtevo.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the server's link previews (api/Utility): it reads the page at the address itself,
 * taking the title, description, site name and picture from the page's head (Open Graph tags, else
 * the title and description), and keeps the picture in the "files" table, whose id the app appends
 * to its binary data address. A page it cannot reach gives the address's host and path.
 */
final class UtilityApi {
    /** The id the app takes for "this page has no picture" (it then shows the title alone). */
    static final String NO_IMAGE = "9c392c43-84af-4f26-863c-589e11a63429";
    private static final int LIMIT = 512 * 1024;

    private final StubServer server;
    private final Store store;

    UtilityApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("Utility", "GetThumbMetaDataForAUrl", b -> meta(str(b, "Url")));
        server.route("Utility", "GetThumbMetaDataForMultipleUrls", this::forUrls);
    }

    /** Body: OGMeta with UrlList; answers the OGMeta of its first address. */
    private JsonObject forUrls(JsonObject b) throws IOException {
        JsonArray urls = b.has("UrlList") && b.get("UrlList").isJsonArray() ? b.getAsJsonArray("UrlList") : new JsonArray();
        return meta(urls.size() > 0 ? urls.get(0).getAsString() : null);
    }

    private JsonObject meta(String url) throws IOException {
        if (url == null) return fail(19, "No address given");
        URI uri;
        try {
            uri = URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            return fail(19, "Not an address: " + url);
        }
        String host = uri.getHost() == null ? url : uri.getHost();
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        JsonObject r = ok();
        r.addProperty("Url", url);
        r.addProperty("Type", "website");
        r.addProperty("Title", host + path);
        r.addProperty("SiteName", host);
        r.addProperty("Image", NO_IMAGE);
        String page;
        try {
            page = new String(read(uri.toURL()), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            StubServer.log("link preview: " + url + " not read (" + e + ")");
            return r;
        }
        int end = page.toLowerCase().indexOf("</head>");
        String head = end < 0 ? page : page.substring(0, end);
        put(r, "Title", first(tag(head, "og:title"), between(head, "<title[^>]*>", "</title>")));
        put(r, "Description", first(tag(head, "og:description"), tag(head, "description")));
        put(r, "SiteName", tag(head, "og:site_name"));
        put(r, "Type", tag(head, "og:type"));
        String image = tag(head, "og:image");
        if (image != null) {
            try {
                URL at = uri.resolve(image).toURL();
                byte[] data = read(at);
                String id = "links/" + newId();
                Seed.file(store, id, type(at), data);
                r.addProperty("Image", id);
                r.addProperty("ResponseSizeInByte", data.length);
            } catch (IOException | IllegalArgumentException e) {
                StubServer.log("link preview: picture " + image + " not read (" + e + ")");
            }
        }
        return r;
    }

    private static byte[] read(URL url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestProperty("User-Agent", "Mozilla/5.0");
        if (c.getResponseCode() >= 400) throw new IOException("HTTP " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readNBytes(LIMIT);
        }
    }

    private static String type(URL url) {
        String p = url.getPath().toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    /** The content of a meta tag named (property or name) key, either attribute order. */
    private static String tag(String head, String key) {
        Matcher m = Pattern.compile("<meta\\s[^>]*(?:property|name)\\s*=\\s*[\"']" + Pattern.quote(key) + "[\"'][^>]*>",
                Pattern.CASE_INSENSITIVE).matcher(head);
        if (!m.find()) return null;
        Matcher content = Pattern.compile("content\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(m.group());
        return content.find() ? unescape(content.group(2) != null ? content.group(2) : content.group(3)) : null;
    }

    private static String between(String text, String open, String close) {
        Matcher m = Pattern.compile(open + "(.*?)" + close, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text);
        return m.find() ? unescape(m.group(1)) : null;
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static void put(JsonObject r, String key, String value) {
        if (value != null && !value.isEmpty()) r.addProperty(key, value);
    }
}
