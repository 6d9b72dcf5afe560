package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Pushes and app feedback. api/SNS/GetNotAckPushNotifications answers the pushes of a receiver the
 * device has not acknowledged yet (PushNotificationList), api/SNS/UpdatePushNotificationAckStatus
 * acknowledges one by ID. Pushes are queued with {@link #push}. api/AppFeedback/*: a feedback is an
 * entity (EntityLight with Attributes) saved through api/Entity/SaveEntityLight when its
 * EntityTypeID is the feedback type, a vote an event on it; GetAppFeedbacks lists them (by
 * ProfileID when fq_String names one, else by votes), GetProfileUpVotes those the profile voted
 * for; Save/GetIxteVoRatings keep a profile's rating. Tables "pushes" by ID, "feedbacks" by
 * EntityID, "feedbackVotes" by EventID, "ratings" by ProfileID.
 */
final class NotifyApi {
    static final String FEEDBACK_TYPE = "535753e7-a6d7-430a-a6fe-78ea19975ee6";
    private final StubServer server;
    private final Store store;

    NotifyApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("SNS", "GetNotAckPushNotifications", this::getNotAck);
        server.route("SNS", "UpdatePushNotificationAckStatus", this::ack);
        server.route("Entity", "SaveEntityLight", this::saveEntity);
        server.route("AppFeedback", "GetAppFeedbacks", b -> feedbacks(b, false));
        server.route("AppFeedback", "GetProfileUpVotes", b -> feedbacks(b, true));
        server.route("AppFeedback", "SaveAppFeedbackVote", this::vote);
        server.route("AppFeedback", "SaveIxteVoRatings", this::saveRating);
        server.route("AppFeedback", "GetIxteVoRatings", b -> ok(store.get("ratings", str(b, "ProfileID"))));
    }

    /** Queues a push for its ReceiverProfileID; gives it an ID and CreateTime when it has none. */
    static JsonObject push(Store store, JsonObject push) {
        if (str(push, "ID") == null) push.addProperty("ID", newId());
        if (str(push, "CreateTime") == null) push.addProperty("CreateTime", now());
        push.addProperty("DeviceAck", false);
        store.put("pushes", str(push, "ID"), push);
        return push;
    }

    /** Queues a push of the type from sender to receiver, with the body its processor reads. */
    static void push(Store store, String receiver, String sender, int type, JsonObject body) {
        JsonObject push = new JsonObject();
        push.addProperty("ReceiverProfileID", receiver);
        push.addProperty("SenderProfileID", sender);
        push.addProperty("NotificationType_2", type);
        push.addProperty("IsVisibleInDevice", true);
        push.add("Body", body);
        push(store, push);
    }

    /** Tells each connected circle member of the profile that it changed: a push of the type whose body names it. */
    static void toCircle(Store store, String profileId, int type) {
        for (JsonObject fam : store.find("fams", f -> same(str(f, "ProfileID"), profileId) && num(f, "Status") == FamApi.CONNECTED)) {
            JsonObject body = new JsonObject();
            body.addProperty("ProfileID", profileId);
            body.addProperty("Type", num(fam, "FamType"));
            push(store, str(fam, "FamID"), profileId, type, body);
        }
    }

    /** Takes the pushes of a type from sender to receiver off the pending list, as once their invitation is answered. */
    static void acknowledge(Store store, String receiver, String sender, int type) {
        for (JsonObject p : store.find("pushes", p -> same(str(p, "ReceiverProfileID"), receiver)
                && same(str(p, "SenderProfileID"), sender) && num(p, "NotificationType_2") == type))
            p.addProperty("DeviceAck", true);
    }

    /** Body: PushNotification with ReceiverProfileID and RetrievingNotificationTypes (all types when empty). */
    private JsonObject getNotAck(JsonObject b) {
        String receiver = str(b, "ReceiverProfileID");
        Set<Integer> types = new HashSet<>();
        if (b.has("RetrievingNotificationTypes") && b.get("RetrievingNotificationTypes").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("RetrievingNotificationTypes")) types.add(e.getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject p : store.find("pushes", p -> same(str(p, "ReceiverProfileID"), receiver)
                && !(p.has("DeviceAck") && p.get("DeviceAck").getAsBoolean())
                && (types.isEmpty() || types.contains(num(p, "NotificationType_2")))))
            list.add(p.deepCopy());
        JsonObject o = ok();
        o.add("PushNotificationList", list);
        return o;
    }

    /** Body: PushNotification with ID (and DeviceAck). */
    private JsonObject ack(JsonObject b) {
        JsonObject p = store.get("pushes", str(b, "ID"));
        if (p == null) return fail(404, "No such push notification");
        p.addProperty("DeviceAck", true);
        return ok();
    }

    /** Body: EntityLight. Feedback entities are kept; other entity types are only acknowledged. */
    private JsonObject saveEntity(JsonObject b) {
        String id = str(b, "EntityID");
        if (id == null) return fail(400, "EntityID missing");
        JsonObject e = data(b);
        store.put(FEEDBACK_TYPE.equalsIgnoreCase(str(b, "EntityTypeID")) ? "feedbacks" : "entities", id, e);
        return ok();
    }

    /** Body: EventLight with EntityID (the feedback) and Attributes ProfileID, AdditionalDetails, Votes. */
    private JsonObject vote(JsonObject b) {
        JsonObject feedback = store.get("feedbacks", str(b, "EntityID"));
        if (feedback == null) return fail(404, "No such feedback");
        JsonObject v = data(b);
        store.put("feedbackVotes", str(b, "EventID") != null ? str(b, "EventID") : newId(), v);
        setAttribute(feedback, "Votes", String.valueOf(votesOf(feedback) + 1));
        return ok();
    }

    /** Body: SearchParameterLight (ProfileID, fq_String, Start_Rows, Total_Rows). Answers LightEntitieList. */
    private JsonObject feedbacks(JsonObject b, boolean upVotedOnly) {
        String profileId = str(b, "ProfileID");
        String fq = str(b, "fq_String");
        String owner = fq != null && fq.contains(":") ? fq.substring(fq.indexOf(':') + 1).trim() : null;
        Set<String> voted = new HashSet<>();
        for (JsonObject v : store.all("feedbackVotes"))
            if (same(attribute(v, "ProfileID"), profileId)) voted.add(str(v, "EntityID"));
        List<JsonObject> list = store.find("feedbacks", f -> (owner == null || same(attribute(f, "ProfileID"), owner))
                && (!upVotedOnly || voted.contains(str(f, "EntityID"))));
        list.sort((x, y) -> votesOf(y) != votesOf(x) ? votesOf(y) - votesOf(x)
                : String.valueOf(str(y, "CreateDate")).compareTo(String.valueOf(str(x, "CreateDate"))));
        int start = Math.max(0, num(b, "Start_Rows"));
        int rows = num(b, "Total_Rows") > 0 ? num(b, "Total_Rows") : list.size();
        JsonArray out = new JsonArray();
        for (int i = start; i < list.size() && i < start + rows; i++) {
            JsonObject f = list.get(i).deepCopy();
            setAttribute(f, "CurrentProfileHasVote", String.valueOf(voted.contains(str(f, "EntityID"))
                    || same(attribute(f, "ProfileID"), profileId)));
            out.add(f);
        }
        JsonObject o = ok();
        o.add("LightEntitieList", out);
        return o;
    }

    /** Body: the rating of a profile (ProfileID and its fields), kept as sent. */
    private JsonObject saveRating(JsonObject b) {
        String id = str(b, "ProfileID");
        if (id == null) return fail(400, "ProfileID missing");
        store.put("ratings", id, data(b));
        return ok();
    }

    private static int votesOf(JsonObject entity) {
        String v = attribute(entity, "Votes");
        try {
            return v == null ? 0 : (int) Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String attribute(JsonObject o, String name) {
        if (o == null || !o.has("Attributes") || !o.get("Attributes").isJsonArray()) return null;
        for (JsonElement e : o.getAsJsonArray("Attributes"))
            if (e.isJsonObject() && name.equals(str(e.getAsJsonObject(), "Name"))) return str(e.getAsJsonObject(), "Value");
        return null;
    }

    private static void setAttribute(JsonObject o, String name, String value) {
        if (!o.has("Attributes") || !o.get("Attributes").isJsonArray()) o.add("Attributes", new JsonArray());
        for (JsonElement e : o.getAsJsonArray("Attributes"))
            if (e.isJsonObject() && name.equals(str(e.getAsJsonObject(), "Name"))) {
                e.getAsJsonObject().addProperty("Value", value);
                return;
            }
        JsonObject a = new JsonObject();
        a.addProperty("Name", name);
        a.addProperty("Value", value);
        o.getAsJsonArray("Attributes").add(a);
    }
}
