package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Health logs the app sends through its sync queue: api/Event/SaveEventLight (a weight, sleep,
 * exercise, steps, blood pressure or glucose reading, an EventLight on the member's EntityID, kept as
 * sent; an edit replaces it), api/Event/DeleteEventLight and api/Search/GetAllEvents (the events of
 * an EntityID, of one EventTypeID when given, newest first), api/ProfileFeed/GetProfileStepRanks
 * (a member's daily step ranking among their connected circle, from the steps events). Table:
 * "events" by EventID.
 */
final class HealthApi {
    private final StubServer server;
    private final Store store;

    HealthApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("Event", "SaveEventLight", this::saveEvent);
        server.route("Event", "DeleteEventLight", this::deleteEvent);
        server.route("Search", "GetAllEvents", this::events);
        server.route("ProfileFeed", "GetProfileStepRanks", this::stepRanks);
    }

    /** Body: an EventLight; stored by EventID. */
    private JsonObject saveEvent(JsonObject b) {
        String id = str(b, "EventID");
        if (id == null || str(b, "EventTypeID") == null) return fail(19, "EventID and EventTypeID are required");
        JsonObject e = data(b);
        e.remove("IsEdit");
        store.put("events", id, e);
        return ok();
    }

    /** Body: an EventLight; removes the event of its EventID. */
    private JsonObject deleteEvent(JsonObject b) {
        String id = str(b, "EventID");
        if (id == null) return fail(19, "EventID missing");
        if (store.remove("events", id) == null) return fail(404, "No such event");
        return ok();
    }

    /** Body: a SearchParameterLight (EntityID or ProfileID, EventTypeID); answers LightEventList. */
    private JsonObject events(JsonObject b) {
        String owner = str(b, "EntityID") != null ? str(b, "EntityID") : str(b, "ProfileID");
        String type = str(b, "EventTypeID");
        if (owner == null) return fail(19, "EntityID missing");
        List<JsonObject> found = store.find("events", e -> same(str(e, "EntityID"), owner)
                && (type == null || same(str(e, "EventTypeID"), type)));
        found.sort((x, y) -> String.valueOf(str(y, "EventDate")).compareTo(String.valueOf(str(x, "EventDate"))));
        JsonArray list = new JsonArray();
        for (JsonObject e : found) list.add(e);
        JsonObject r = ok();
        r.add("LightEventList", list);
        return r;
    }

    /**
     * Body: EntityID (the member), Start_Rows, Total_Rows. Answers Count (days with steps) and
     * AllRanksInfo, newest day first: for each day the member and their connected circle ranked by
     * the day's StepsCount, with MyRank the member's entry.
     */
    private JsonObject stepRanks(JsonObject b) {
        String me = str(b, "EntityID");
        if (me == null) return fail(19, "EntityID missing");
        Set<String> circle = new HashSet<>();
        circle.add(me.toLowerCase());
        for (JsonObject f : store.find("fams", x -> same(str(x, "ProfileID"), me) && num(x, "Status") == FamApi.CONNECTED)) {
            circle.add(String.valueOf(str(f, "FamID")).toLowerCase());
        }
        List<JsonObject> steps = store.find("events", e -> same(str(e, "EventTypeID"), STEPS)
                && circle.contains(String.valueOf(str(e, "EntityID")).toLowerCase()));
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject e : steps) days.add(day(e));
        List<String> newest = new ArrayList<>(days.descendingSet());
        int start = (int) lng(b, "Start_Rows");
        int rows = b.has("Total_Rows") ? num(b, "Total_Rows") : 15;
        JsonArray all = new JsonArray();
        for (int i = start; i < newest.size() && i < start + rows; i++) {
            String d = newest.get(i);
            List<JsonObject> ofDay = new ArrayList<>();
            for (JsonObject e : steps) {
                if (!d.equals(day(e))) continue;
                JsonObject rank = null;
                for (JsonObject r : ofDay) if (same(str(r, "ProfileID"), str(e, "EntityID"))) rank = r;
                if (rank == null) {
                    rank = new JsonObject();
                    rank.addProperty("ProfileID", str(e, "EntityID"));
                    rank.addProperty("StepCount", 0L);
                    ofDay.add(rank);
                }
                rank.addProperty("StepCount", Math.max(lng(rank, "StepCount"), attribute(e, "StepsCount") == null ? 0L : (long) Double.parseDouble(attribute(e, "StepsCount"))));
            }
            ofDay.sort((x, y) -> Long.compare(lng(y, "StepCount"), lng(x, "StepCount")));
            JsonObject info = new JsonObject();
            JsonArray list = new JsonArray();
            for (int n = 0; n < ofDay.size(); n++) {
                ofDay.get(n).addProperty("Rank", n + 1);
                ofDay.get(n).addProperty("Score", lng(ofDay.get(n), "StepCount"));
                list.add(ofDay.get(n));
                if (same(str(ofDay.get(n), "ProfileID"), me)) info.add("MyRank", ofDay.get(n));
            }
            info.addProperty("RankDate", d + "T00:00:00.000");
            info.addProperty("RankStartDate", d + "T00:00:00.000");
            info.addProperty("RankEndDate", d + "T23:59:59.000");
            info.addProperty("RankType", 1);
            info.addProperty("OnGoing", d.equals(now().substring(0, 10)));
            info.addProperty("TotalParticipants", ofDay.size());
            info.add("RankInfoList", list);
            all.add(info);
        }
        JsonObject r = ok();
        r.addProperty("Count", newest.size());
        r.add("AllRanksInfo", all);
        return r;
    }

    static final String STEPS = "05335b23-e2ed-4b4f-9353-f7c602672cc8";

    /** The local day (yyyy-MM-dd) of a steps event: its EventLocalDate, else its EventDate. */
    private static String day(JsonObject e) {
        String local = attribute(e, "EventLocalDate");
        String date = local != null ? local : str(e, "EventDate");
        return date == null ? "" : date.substring(0, Math.min(10, date.length()));
    }

    /** The Value of the named attribute of an EventLight, or null. */
    private static String attribute(JsonObject e, String name) {
        if (e.get("Attributes") == null || !e.get("Attributes").isJsonArray()) return null;
        for (com.google.gson.JsonElement a : e.getAsJsonArray("Attributes")) {
            if (a.isJsonObject() && name.equalsIgnoreCase(str(a.getAsJsonObject(), "Name"))) return str(a.getAsJsonObject(), "Value");
        }
        return null;
    }
}
