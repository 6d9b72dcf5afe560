package com.ixtevo.stubserver;

import static com.ixtevo.stubserver.StubServer.fail;
import static com.ixtevo.stubserver.StubServer.format;
import static com.ixtevo.stubserver.StubServer.newId;
import static com.ixtevo.stubserver.StubServer.num;
import static com.ixtevo.stubserver.StubServer.ok;
import static com.ixtevo.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the step sources' outside services, which can't be reached from here: Fitbit's
 * sign-in page and web API (under "fitbit/"), Jawbone's sign-in page and UP API (under "jawbone/"),
 * Garmin's sign-in page (under "garmin/"), and the app's server's side of Garmin
 * (api/GarminInfo/GetGarminUserAccessToken, and the Garmin steps it gathers into the member's steps
 * events). The app finds them through the settings ixtevo.fitbit, ixtevo.jawbone and ixtevo.garmin.
 *
 * A sign-in page asks for the source's member name; "allow" gives a token (Fitbit, in the callback's
 * fragment), a code to trade at auth/oauth2/token (Jawbone) or an OAuth verifier that
 * GetGarminUserAccessToken trades (Garmin); "deny" sends the callback with error=access_denied.
 * Another device hands in a day's steps for a source's member with
 * POST &lt;source&gt;/steps {"user": name, "date": "yyyy-MM-dd", "steps": count}; the step APIs answer the
 * steps stored for their token's member, and Garmin's are written as steps events of each profile
 * connected to that member. Tables: "stepSourceSteps", "stepSourceTokens", "stepSourceGrants"
 * (codes and verifiers not yet traded), "garminConnections" by ProfileID.
 */
final class StepSourcesApi {
    private final StubServer server;
    private final Store store;

    StepSourcesApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(HttpServer http) {
        for (String source : new String[]{"fitbit", "jawbone", "garmin"}) {
            http.createContext("/" + source + "/", ex -> handle(source, ex));
        }
        server.route("GarminInfo", "GetGarminUserAccessToken", this::garminAccessToken);
    }

    private void handle(String source, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(source.length() + 2);
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String[] reply;
        try {
            synchronized (store) {
                if (path.equals("steps") && "POST".equals(ex.getRequestMethod())) {
                    reply = handIn(source, JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                } else if (path.equals("oauth2/authorize") || path.equals("auth/oauth2/auth") || path.equals("oauthConfirm")) {
                    reply = "POST".equals(ex.getRequestMethod())
                            ? answerSignIn(source, query, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
                            : new String[]{"200", "text/html; charset=utf-8", signInPage(source, ex.getRequestURI().toString())};
                } else if (path.equals("auth/oauth2/token") && "jawbone".equals(source)) {
                    reply = jawboneToken(query);
                } else {
                    String member = member(source, ex.getRequestHeaders().getFirst("Authorization"));
                    if (member == null) {
                        reply = new String[]{"401", "application/json", "{\"errors\":[{\"errorType\":\"invalid_token\",\"message\":\"Access token invalid\"}],\"success\":false}"};
                    } else if ("fitbit".equals(source) && path.matches("1/user/-/activities/date/\\d{4}-\\d{2}-\\d{2}\\.json")) {
                        reply = fitbitDay(member, path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
                    } else if ("jawbone".equals(source) && path.matches("nudge/api/[^/]+/users/@me/moves")) {
                        reply = jawboneMoves(member, query.get("start_time"));
                    } else {
                        reply = new String[]{"404", "text/plain", "not found"};
                    }
                }
                store.save();
            }
        } catch (RuntimeException e) {
            reply = new String[]{"400", "text/plain", String.valueOf(e)};
        }
        StubServer.log(ex.getRequestMethod() + " /" + source + "/" + path + " -> " + reply[0]);
        if (reply[0].equals("302")) ex.getResponseHeaders().set("Location", reply[2]);
        byte[] out = reply[2].getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply[1]);
        ex.sendResponseHeaders(Integer.parseInt(reply[0]), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The sign-in page: the member's name at the source, and allow or deny, posted back to the same address. */
    private static String signInPage(String source, String address) {
        return "<html><body><h1>Sign in to " + source + "</h1><p>IxteVo asks to read your steps.</p>"
                + "<form method=\"post\" action=\"" + address.replace("&", "&amp;").replace("\"", "&quot;") + "\">"
                + "<input name=\"user\" placeholder=\"Your name\"/>"
                + "<button name=\"decision\" value=\"allow\">Allow</button>"
                + "<button name=\"decision\" value=\"deny\">Deny</button></form></body></html>";
    }

    /** Query: the page's own (redirect_uri and state, or Garmin's oauth_callback); form: user and decision. */
    private String[] answerSignIn(String source, Map<String, String> query, Map<String, String> form) {
        String user = form.get("user");
        boolean allowed = "allow".equals(form.get("decision")) && user != null && !user.trim().isEmpty();
        if ("garmin".equals(source)) {
            String callback = query.get("oauth_callback");
            if (callback == null) return new String[]{"400", "text/plain", "oauth_callback missing"};
            String separator = callback.contains("?") ? "&" : "?";
            if (!allowed) return new String[]{"302", "text/plain", callback + separator + "error=access_denied"};
            String verifier = grant(source, user.trim(), null);
            return new String[]{"302", "text/plain", callback + separator + "oauth_token=" + newId() + "&oauth_verifier=" + verifier};
        }
        String redirect = query.get("redirect_uri");
        if (redirect == null) return new String[]{"400", "text/plain", "redirect_uri missing"};
        String state = query.get("state") == null ? "" : "&state=" + encode(query.get("state"));
        if ("fitbit".equals(source)) {
            // implicit grant: the token travels in the fragment
            if (!allowed) return new String[]{"302", "text/plain", redirect + "#error=access_denied" + state};
            return new String[]{"302", "text/plain", redirect + "#access_token=" + token(source, user.trim())
                    + "&token_type=Bearer&expires_in=86400&user_id=" + encode(user.trim()) + state};
        }
        if (!allowed) return new String[]{"302", "text/plain", redirect + "?error=access_denied" + state};
        return new String[]{"302", "text/plain", redirect + "?code=" + grant(source, user.trim(), query.get("client_id")) + state};
    }

    /** A code or verifier for the member, traded once for a token. */
    private String grant(String source, String user, String clientId) {
        String code = newId();
        JsonObject g = new JsonObject();
        g.addProperty("Source", source);
        g.addProperty("User", user);
        g.addProperty("ClientID", clientId);
        store.put("stepSourceGrants", code, g);
        return code;
    }

    private String token(String source, String user) {
        String token = newId();
        JsonObject t = new JsonObject();
        t.addProperty("Source", source);
        t.addProperty("User", user);
        store.put("stepSourceTokens", token, t);
        return token;
    }

    /** The member a bearer token stands for at this source, or null. */
    private String member(String source, String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        JsonObject t = store.get("stepSourceTokens", authorization.substring(7).trim());
        return t != null && source.equals(str(t, "Source")) ? str(t, "User") : null;
    }

    /** The grant of this code at this source, removed (a code is traded once), or null. */
    private JsonObject takeGrant(String source, String code) {
        JsonObject g = code == null ? null : store.get("stepSourceGrants", code);
        if (g == null || !source.equals(str(g, "Source"))) return null;
        store.remove("stepSourceGrants", code);
        return g;
    }

    /** Query: grant_type authorization_code, code, client_id (the one the code was given to). */
    private String[] jawboneToken(Map<String, String> query) {
        JsonObject g = "authorization_code".equals(query.get("grant_type")) ? takeGrant("jawbone", query.get("code")) : null;
        if (g == null || (str(g, "ClientID") != null && !str(g, "ClientID").equals(query.get("client_id")))) {
            return new String[]{"400", "application/json", "{\"error\":\"invalid_grant\"}"};
        }
        JsonObject r = new JsonObject();
        r.addProperty("access_token", token("jawbone", str(g, "User")));
        r.addProperty("token_type", "Bearer");
        r.addProperty("expires_in", 31536000);
        r.addProperty("refresh_token", newId());
        return new String[]{"200", "application/json", r.toString()};
    }

    /** Body: user, date (yyyy-MM-dd), steps; replaces that day's count. Garmin's go on to the connected profiles. */
    private String[] handIn(String source, JsonObject b) {
        String user = str(b, "user"), date = str(b, "date");
        if (user == null || date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return new String[]{"400", "application/json", fail(19, "user and date (yyyy-MM-dd) are required").toString()};
        }
        JsonObject day = new JsonObject();
        day.addProperty("Source", source);
        day.addProperty("User", user);
        day.addProperty("Date", date);
        day.addProperty("Steps", num(b, "steps"));
        store.put("stepSourceSteps", source + "/" + user + "/" + date, day);
        if ("garmin".equals(source)) gatherGarmin(user);
        return new String[]{"200", "application/json", ok().toString()};
    }

    private List<JsonObject> days(String source, String user) {
        List<JsonObject> days = store.find("stepSourceSteps", d -> source.equals(str(d, "Source")) && user.equals(str(d, "User")));
        days.sort((x, y) -> str(y, "Date").compareTo(str(x, "Date")));
        return days;
    }

    /** Fitbit's daily activity summary: summary.steps of that day. */
    private String[] fitbitDay(String user, String date) {
        JsonObject day = store.get("stepSourceSteps", "fitbit/" + user + "/" + date);
        JsonObject summary = new JsonObject();
        summary.addProperty("steps", day == null ? 0 : num(day, "Steps"));
        JsonObject r = new JsonObject();
        r.add("activities", new JsonArray());
        r.add("summary", summary);
        return new String[]{"200", "application/json", r.toString()};
    }

    /** Jawbone's move summaries from the day of start_time (seconds) on, newest first: date yyyyMMdd and details.steps. */
    private String[] jawboneMoves(String user, String startTime) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String from = startTime == null ? "" : dayFormat.format(new Date(Long.parseLong(startTime) * 1000));
        JsonArray items = new JsonArray();
        for (JsonObject day : days("jawbone", user)) {
            if (str(day, "Date").compareTo(from) < 0) continue;
            JsonObject details = new JsonObject();
            details.addProperty("steps", num(day, "Steps"));
            JsonObject item = new JsonObject();
            item.addProperty("xid", "jawbone/" + user + "/" + str(day, "Date"));
            item.addProperty("type", "move");
            item.addProperty("title", num(day, "Steps") + " steps");
            item.addProperty("date", Integer.parseInt(str(day, "Date").replace("-", "")));
            item.add("details", details);
            items.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        meta.addProperty("message", "OK");
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("size", items.size());
        JsonObject r = new JsonObject();
        r.add("meta", meta);
        r.add("data", data);
        return new String[]{"200", "application/json", r.toString()};
    }

    /**
     * Body: ProfileID, StepsGoal, OauthVerifier (from Garmin's sign-in). Trades the verifier for the
     * Garmin member's access token, connects the profile to that member and gathers the member's
     * steps; answers UserAccessToken.
     */
    private JsonObject garminAccessToken(JsonObject b) {
        String profileId = str(b, "ProfileID");
        JsonObject g = profileId == null ? null : takeGrant("garmin", str(b, "OauthVerifier"));
        if (g == null) return fail(401, "Garmin did not accept the verifier");
        JsonObject connection = new JsonObject();
        connection.addProperty("ProfileID", profileId);
        connection.addProperty("User", str(g, "User"));
        connection.addProperty("StepsGoal", num(b, "StepsGoal"));
        connection.addProperty("UserAccessToken", token("garmin", str(g, "User")));
        store.put("garminConnections", profileId, connection);
        gatherGarmin(str(g, "User"));
        JsonObject r = ok();
        r.addProperty("profileID", profileId);
        r.addProperty("StepGoal", num(b, "StepsGoal"));
        r.addProperty("UserAccessToken", str(connection, "UserAccessToken"));
        return r;
    }

    /** Writes the Garmin member's days as steps events of each profile connected to them, one event a profile a day. */
    private void gatherGarmin(String user) {
        for (JsonObject connection : store.find("garminConnections", c -> user.equals(str(c, "User")))) {
            String profileId = str(connection, "ProfileID");
            for (JsonObject day : days("garmin", user)) {
                // midday of the day: the app reads the date in its own time zone
                String when = format(StubServer.parse(str(day, "Date") + "T12:00:00"));
                JsonArray attributes = new JsonArray();
                attribute(attributes, "StepsCount", String.valueOf(num(day, "Steps")));
                attribute(attributes, "Goal", String.valueOf(num(connection, "StepsGoal")));
                attribute(attributes, "EventLocalDate", when + "Z");
                attribute(attributes, "StepDataSource", "4");
                // one steps event a profile a day: Garmin's count replaces the one the app sent for that day
                String id = "garmin-" + profileId + "-" + str(day, "Date");
                for (JsonObject e : store.find("events", x -> profileId.equalsIgnoreCase(str(x, "EntityID"))
                        && HealthApi.STEPS.equals(str(x, "EventTypeID")) && str(day, "Date").equals(HealthApi.day(x)))) {
                    id = str(e, "EventID");
                }
                JsonObject event = new JsonObject();
                event.addProperty("EventID", id);
                event.addProperty("EntityID", profileId);
                event.addProperty("EventTypeID", "05335b23-e2ed-4b4f-9353-f7c602672cc8");
                event.addProperty("EventDate", when);
                event.add("Attributes", attributes);
                store.put("events", id, event);
            }
        }
    }

    private static void attribute(JsonArray attributes, String name, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("Name", name);
        a.addProperty("Value", value);
        attributes.add(a);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
