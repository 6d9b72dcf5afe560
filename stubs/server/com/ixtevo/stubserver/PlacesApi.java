/*
 * Answers venue searches and address lookups from a small seeded "venues" table, matching text by
 * substring and ranking by great-circle distance, rather than querying the real services.
 */
package com.ixtevo.stubserver;

import static com.ixtevo.stubserver.StubServer.num;
import static com.ixtevo.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the venue search (Foursquare v2 "venues/search") and the address geocoder
 * ("geocode/json") the place pickers call, served under api/ so one base URL setting points the
 * app at this server. Table "venues" by id, seeded with a few places when empty.
 */
final class PlacesApi {
    private static final String[][] SEED = {
            {"City Library", "12 Park Road", "Springfield", "Freedonia", "23.7806", "90.4070"},
            {"Green Park", "Lake Drive", "Springfield", "Freedonia", "23.7830", "90.4110"},
            {"Central Hospital", "5 Health Avenue", "Springfield", "Freedonia", "23.7760", "90.4020"},
            {"Riverside Cafe", "8 River Street", "Springfield", "Freedonia", "23.7900", "90.4150"},
            {"Sports Stadium", "1 Stadium Way", "Shelbyville", "Freedonia", "23.8100", "90.4300"},
    };

    private final StubServer server;
    private final Store store;

    PlacesApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        if (store.all("venues").isEmpty()) {
            for (int i = 0; i < SEED.length; i++) {
                String[] v = SEED[i];
                JsonObject o = new JsonObject();
                o.addProperty("id", "venue" + i);
                o.addProperty("name", v[0]);
                o.addProperty("address", v[1]);
                o.addProperty("city", v[2]);
                o.addProperty("country", v[3]);
                o.addProperty("lat", Double.parseDouble(v[4]));
                o.addProperty("lng", Double.parseDouble(v[5]));
                store.put("venues", "venue" + i, o);
            }
        }
        server.route("venues", "search", this::search);
        server.route("geocode", "json", this::geocode);
    }

    /**
     * Query: ll ("lat,lng"), optional query (matched in name, address or city), limit, and radius
     * in metres (applied with intent "browse"). Venues come nearest first, with their distance.
     */
    private JsonObject search(JsonObject q) {
        double[] ll = latLng(str(q, "ll"));
        String query = lower(str(q, "query"));
        int limit = num(q, "limit") > 0 ? num(q, "limit") : 30;
        int radius = "browse".equals(str(q, "intent")) ? num(q, "radius") : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : store.all("venues")) {
            if (query != null && !matches(v, query)) continue;
            int distance = (int) distance(ll[0], ll[1], v.get("lat").getAsDouble(), v.get("lng").getAsDouble());
            if (radius > 0 && distance > radius) continue;
            found.add(venue(v, distance));
        }
        found.sort((a, b) -> Integer.compare(a.getAsJsonObject("location").get("distance").getAsInt(),
                b.getAsJsonObject("location").get("distance").getAsInt()));
        JsonArray venues = new JsonArray();
        // The limit has no upper cap here, while Foursquare returns at most 50 venues.
        for (JsonObject v : found.subList(0, Math.min(limit, found.size()))) venues.add(v);
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        JsonObject response = new JsonObject();
        response.add("venues", venues);
        JsonObject r = new JsonObject();
        r.add("meta", meta);
        r.add("response", response);
        return r;
    }

    /** Query: address. The venues whose name, address or city hold it, as geocoder results. */
    private JsonObject geocode(JsonObject q) {
        String address = lower(str(q, "address"));
        JsonArray results = new JsonArray();
        for (JsonObject v : store.all("venues")) {
            // A missing address gives ZERO_RESULTS here, where the geocoding service answers
            // INVALID_REQUEST; each result carries only formatted_address and geometry.location,
            // with no address_components, place_id or types.
            if (address == null || !matches(v, address)) continue;
            JsonObject location = new JsonObject();
            location.add("lat", v.get("lat"));
            location.add("lng", v.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", str(v, "address") + ", " + str(v, "city") + ", " + str(v, "country"));
            result.add("geometry", geometry);
            results.add(result);
        }
        JsonObject r = new JsonObject();
        r.add("results", results);
        r.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return r;
    }

    private static JsonObject venue(JsonObject v, int distance) {
        JsonObject location = new JsonObject();
        for (String k : new String[]{"address", "city", "country", "lat", "lng"}) location.add(k, v.get(k));
        location.addProperty("distance", distance);
        JsonArray formatted = new JsonArray();
        formatted.add(str(v, "address"));
        formatted.add(str(v, "city") + ", " + str(v, "country"));
        location.add("formattedAddress", formatted);
        JsonObject o = new JsonObject();
        o.add("id", v.get("id"));
        o.add("name", v.get("name"));
        o.add("location", location);
        return o;
    }

    private static boolean matches(JsonObject v, String text) {
        for (String k : new String[]{"name", "address", "city"}) {
            String value = lower(str(v, k));
            if (value != null && (value.contains(text) || text.contains(value))) return true;
        }
        return false;
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * A missing or malformed ll counts as 0,0 and the search still answers with every venue, where
     * Foursquare rejects the request.
     */
    private static double[] latLng(String ll) {
        try {
            String[] p = ll.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return new double[]{0, 0};
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
