package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Health logs the app sends through its sync queue: api/Event/SaveEventLight (a weight, sleep,
 * exercise, steps, blood pressure or glucose reading, an EventLight on the member's EntityID, kept as
 * sent; an edit replaces it), api/Event/DeleteEventLight and api/Search/GetAllEvents (the events of
 * an EntityID, of one EventTypeID when given, newest first), api/ProfileFeed/GetProfileStepRanks
 * (a member's daily step ranking among their connected circle, from the steps events),
 * api/Search/GetProfileActivityAnalytics (today's steps analytics of a member against that circle, with
 * the step badges they earned) and
 * api/ActivityTrackingController/GetProfilesRankingBasedOnSteps / ...OnCarepoints (the leaderboards:
 * the circle or a corporate group ranked by the week's or month's steps, or by activity points of
 * the "wallets" table). Table: "events" by EventID.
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
        server.route("Search", "GetProfileActivityAnalytics", this::analytics);
        server.route("ActivityTrackingController", "GetProfilesRankingBasedOnSteps", b -> leaderBoard(b, false));
        server.route("ActivityTrackingController", "GetProfilesRankingBasedOnCarepoints", b -> leaderBoard(b, true));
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
    JsonObject stepRanks(JsonObject b) {
        String me = str(b, "EntityID");
        if (me == null) return fail(19, "EntityID missing");
        Set<String> circle = circle(me);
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

    /** The member and the profiles connected to them, lower-cased. */
    private Set<String> circle(String me) {
        Set<String> circle = new HashSet<>();
        circle.add(me.toLowerCase());
        for (JsonObject f : store.find("fams", x -> same(str(x, "ProfileID"), me) && num(x, "Status") == FamApi.CONNECTED)) {
            circle.add(String.valueOf(str(f, "FamID")).toLowerCase());
        }
        return circle;
    }

    /** Steps of each of the given profiles summed over the days from..to (yyyy-MM-dd, inclusive), a day's count its highest. */
    private Map<String, Long> steps(Set<String> profiles, String from, String to) {
        Map<String, Long> perDay = new HashMap<>();
        for (JsonObject e : store.find("events", x -> same(str(x, "EventTypeID"), STEPS) && profiles.contains(String.valueOf(str(x, "EntityID")).toLowerCase()))) {
            String d = day(e);
            if (d.compareTo(from) < 0 || d.compareTo(to) > 0 || attribute(e, "StepsCount") == null) continue;
            perDay.merge(str(e, "EntityID").toLowerCase() + "|" + d, (long) Double.parseDouble(attribute(e, "StepsCount")), Math::max);
        }
        Map<String, Long> sum = new HashMap<>();
        for (String p : profiles) sum.put(p, 0L);
        for (Map.Entry<String, Long> e : perDay.entrySet()) sum.merge(e.getKey().substring(0, e.getKey().indexOf('|')), e.getValue(), Long::sum);
        return sum;
    }

    /**
     * Body: a SearchParameterLight: EntityID (the member), SearchingLocalDate (their today), AdditionalQuery
     * CurrentStepCount (steps not yet uploaded). Answers LightEventList with one analytics event: today's
     * steps, the rank among the circle with who is first, ahead and behind (WholeStepRanking), over the
     * last 7 days with steps the daily average and the percent of days the goal was met, and the step
     * badges earned (StepBadgesEarned, pictures under files/): one for each 5,000 steps of the best day.
     */
    private JsonObject analytics(JsonObject b) {
        String me = str(b, "EntityID");
        if (me == null) return fail(19, "EntityID missing");
        String today = str(b, "SearchingLocalDate") != null ? str(b, "SearchingLocalDate").substring(0, 10) : now().substring(0, 10);
        long current = 0;
        if (b.get("AdditionalQuery") != null && b.get("AdditionalQuery").isJsonArray()) {
            for (com.google.gson.JsonElement a : b.getAsJsonArray("AdditionalQuery")) {
                if ("CurrentStepCount".equals(str(a.getAsJsonObject(), "Name"))) current = (long) Double.parseDouble(str(a.getAsJsonObject(), "Value"));
            }
        }
        Map<String, Long> ofDay = steps(circle(me), today, today);
        ofDay.merge(me.toLowerCase(), current, Math::max);
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(ofDay.entrySet());
        ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        JsonArray whole = new JsonArray();
        int mine = 0;
        for (int n = 0; n < ranked.size(); n++) {
            JsonObject r = new JsonObject();
            r.addProperty("EntityID", ranked.get(n).getKey());
            r.addProperty("StepCount", ranked.get(n).getValue());
            r.addProperty("Rank", n + 1);
            whole.add(r);
            if (ranked.get(n).getKey().equals(me.toLowerCase())) mine = n;
        }
        // the member's days with steps, the newest 7 (today with its current count)
        Map<String, long[]> days = new HashMap<>();
        for (JsonObject e : store.find("events", x -> same(str(x, "EventTypeID"), STEPS) && same(str(x, "EntityID"), me))) {
            if (attribute(e, "StepsCount") == null || day(e).compareTo(today) > 0) continue;
            long goal = attribute(e, "Goal") == null ? 0 : (long) Double.parseDouble(attribute(e, "Goal"));
            long count = (long) Double.parseDouble(attribute(e, "StepsCount"));
            days.merge(day(e), new long[]{count, goal}, (x, y) -> x[0] >= y[0] ? x : y);
        }
        days.computeIfAbsent(today, d -> new long[]{0, 0})[0] = ofDay.get(me.toLowerCase());
        List<String> last = new ArrayList<>(new TreeSet<>(days.keySet()).descendingSet());
        last = last.subList(0, Math.min(7, last.size()));
        long total = 0, met = 0;
        for (String d : last) {
            total += days.get(d)[0];
            if (days.get(d)[1] > 0 && days.get(d)[0] >= days.get(d)[1]) met++;
        }
        float average = (float) total / last.size();
        float before = last.size() > 1 ? (float) (total - days.get(today)[0]) / (last.size() - 1) : average;
        JsonObject e = new JsonObject();
        e.addProperty("EventID", newId());
        e.addProperty("EntityID", me);
        e.addProperty("EventTypeID", str(b, "EventTypeID"));
        e.addProperty("EventDate", now());
        JsonArray attributes = new JsonArray();
        attribute(attributes, "CurrentSteps", ofDay.get(me.toLowerCase()));
        attribute(attributes, "CurrentStepRank", mine + 1);
        attribute(attributes, "FirstInStepRankProfile", ranked.get(0).getKey());
        attribute(attributes, "FirstStepRankValue", ranked.get(0).getValue());
        if (mine > 0) {
            attribute(attributes, "AheadInStepRankProfile", ranked.get(mine - 1).getKey());
            attribute(attributes, "AheadInStepRankValue", ranked.get(mine - 1).getValue());
        }
        if (mine + 1 < ranked.size()) {
            attribute(attributes, "FollowerInStepRankProfile", ranked.get(mine + 1).getKey());
            attribute(attributes, "FollowerInStepRankValue", ranked.get(mine + 1).getValue());
        }
        attribute(attributes, "DailyStepAverage", average);
        attribute(attributes, "DailyStepAverageIncreased", average > before);
        attribute(attributes, "StepGoalMeetRatio", 100f * met / last.size());
        attribute(attributes, "WholeStepRanking", whole.toString());
        // the step badges earned: one for each STEP_BADGE steps the member's best day reached
        long best = 0;
        for (long[] d : days.values()) best = Math.max(best, d[0]);
        List<String> badges = new ArrayList<>();
        for (int n = 1; n <= Math.min(best / STEP_BADGE, Seed.STEP_BADGES); n++) badges.add(Seed.stepBadge(n * STEP_BADGE));
        if (!badges.isEmpty()) attribute(attributes, "StepBadgesEarned", String.join(",", badges));
        e.add("Attributes", attributes);
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject r = ok();
        r.add("LightEventList", list);
        return r;
    }

    private static void attribute(JsonArray attributes, String name, Object value) {
        JsonObject a = new JsonObject();
        a.addProperty("Name", name);
        a.addProperty("Value", String.valueOf(value));
        attributes.add(a);
    }

    /**
     * Body: a SearchParameterLight: ProfileID, Type (2 this week from Monday, 3 this month), Start_Rows
     * (the rank after which to answer), Total_Rows, fq_String "CorporateGroups:<group>" for the members of
     * a corporate group instead of the member's circle. Answers ProfileStatsList (Rank, Steps or Score,
     * TotalBadge) and MyRank; profiles with nothing to count are left out.
     */
    private JsonObject leaderBoard(JsonObject b, boolean points) {
        String me = str(b, "ProfileID");
        if (me == null) return fail(19, "ProfileID missing");
        Set<String> members;
        String fq = str(b, "fq_String");
        if (fq != null && fq.startsWith("CorporateGroups:")) {
            String group = fq.substring("CorporateGroups:".length());
            members = new HashSet<>();
            for (JsonObject f : store.find("fams", x -> same(str(x, "FamID"), group) && num(x, "Status") == FamApi.CONNECTED)) {
                members.add(str(f, "ProfileID").toLowerCase());
            }
        } else {
            members = circle(me);
        }
        Map<String, Long> counts;
        if (points) {
            counts = new HashMap<>();
            for (String p : members) {
                JsonObject w = store.find("wallets", x -> same(str(x, "ProfileID"), p)).stream().findFirst().orElse(null);
                counts.put(p, w == null ? 0L : lng(w, "TotalActivityScore"));
            }
        } else {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate from = num(b, "Type") == 2 ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today.withDayOfMonth(1);
            counts = steps(members, from.toString(), today.toString());
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>();
        for (Map.Entry<String, Long> c : counts.entrySet()) if (c.getValue() > 0) ranked.add(c);
        ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        int start = (int) lng(b, "Start_Rows");
        int rows = b.has("Total_Rows") ? num(b, "Total_Rows") : 30;
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (int n = 0; n < ranked.size(); n++) {
            String p = ranked.get(n).getKey();
            JsonObject s = new JsonObject();
            s.addProperty("ProfileID", p);
            s.addProperty("Rank", n + 1);
            s.addProperty(points ? "Score" : "Steps", ranked.get(n).getValue());
            s.addProperty("TotalBadge", store.find("badges", x -> same(str(x, "ProfileID"), p)).size());
            if (n >= start && n < start + rows) list.add(s);
            if (p.equals(me.toLowerCase())) mine = s;
        }
        JsonObject r = ok();
        r.add("ProfileStatsList", list);
        if (mine != null) r.add("MyRank", mine.deepCopy());
        return r;
    }

    static final String STEPS = "05335b23-e2ed-4b4f-9353-f7c602672cc8";

    /** The steps a day's count goes up by from one step badge to the next (the first badge's too). */
    static final long STEP_BADGE = 5000;

    /** The local day (yyyy-MM-dd) of a steps event: its EventLocalDate, else its EventDate. */
    static String day(JsonObject e) {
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
