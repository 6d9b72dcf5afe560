package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Circles: api/ActivityFamProfile and api/SensitivePush/SendFriendRequestWithContact. Table "fams"
 * keyed by ProfileID|FamID: one FamProfile record for each side of a connection, as its owner
 * (ProfileID) sees the other (FamID). Status 1: request sent, 5: request received, 3: connected.
 * An invitation is pushed to the invited member (type 1); its answer to the inviter (2 accepted, 20
 * declined).
 * A record's ProfileFamModuleList holds the health modules its owner shares with the other, as the
 * request or the accept sent them (FamModules); the other side's list reaches the owner as its
 * entry's FamProfileModules.
 */
final class FamApi {
    static final int SENT = 1;
    static final int DECLINED = 2;
    static final int CONNECTED = 3;
    static final int RECEIVED = 5;
    /** What the asking device knows of the other person in clear text; the server keeps none of it. */
    static final String[] LOCAL = {"FamName", "FamPhoto", "FamEmail", "FamPhone", "FamFBID", "FamPrivateKey", "ProfileName",
            "ProfilePhoto", "ProfilePhone", "ProfileEmail", "ProfileFBID", "AboutMe", "achievement", "isSyncedPhoto",
            "isIncomplete", "hasContactPermission", "viewType", "famColor", "friendType", "lastVisitedTime", "groupUpdateCount"};

    private final StubServer server;
    private final Store store;

    FamApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String c = "ActivityFamProfile";
        server.route(c, "GetFamProfileList", this::getFamProfileList);
        server.route(c, "GetFamProfileById", this::getFamProfileById);
        server.route(c, "SendFriendRequest", this::sendFriendRequest);
        server.route("SensitivePush", "SendFriendRequestWithContact", this::sendFriendRequestWithContact);
        server.route(c, "AcceptOrRejectFriendRequest", this::acceptOrReject);
        server.route(c, "RemoveActivityFamProfile", this::remove);
        server.route(c, "UpdateActivityFamType", b -> update(b, "FamType"));
        server.route(c, "UpdateActivityFamInteractionMode", b -> update(b, "InteractionMode"));
        server.route(c, "GetFamListThatAreNotAvailableToMyFam", this::notInTheirCircle);
    }

    private JsonObject fam(String owner, String other) {
        return store.get("fams", owner + "|" + other);
    }

    /** Body: FamProfile with ProfileID; answers FamProfiles: every circle entry that profile owns. */
    private JsonObject getFamProfileList(JsonObject b) {
        String pid = str(b, "ProfileID");
        if (pid == null) return fail(19, "ProfileID missing");
        JsonArray list = new JsonArray();
        for (JsonObject f : store.find("fams", x -> same(str(x, "ProfileID"), pid))) list.add(withShared(f));
        JsonObject r = ok();
        r.add("FamProfileList", list);
        return r;
    }

    /** The owner's entry with FamProfileModules: the modules the other side shares with the owner. */
    private JsonObject withShared(JsonObject f) {
        JsonObject theirs = fam(str(f, "FamID"), str(f, "ProfileID"));
        if (theirs == null || !theirs.has("ProfileFamModuleList")) return f;
        JsonObject v = f.deepCopy();
        v.add("FamProfileModules", theirs.get("ProfileFamModuleList").deepCopy());
        return v;
    }

    /** Keeps the FamModules a request or an accept sends as the ProfileFamModules the owner of mine shares with its FamID. */
    private static void keepShared(JsonObject mine, JsonObject b) {
        if (!b.has("FamModules") || !b.get("FamModules").isJsonArray()) return;
        JsonArray list = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("FamModules")) {
            JsonObject m = new JsonObject();
            m.addProperty("ID", newId());
            m.addProperty("ProfileID", str(mine, "ProfileID"));
            m.addProperty("FamID", str(mine, "FamID"));
            m.addProperty("ModuleID", str(e.getAsJsonObject(), "ModuleID"));
            m.addProperty("Status", 2);
            list.add(m);
        }
        mine.add("ProfileFamModuleList", list);
    }

    /**
     * Body: FamProfile with ProfileID (who suggests) and FamID (to whom); answers FamProfileList:
     * the suggester's connected members (no groups) that are neither FamID nor in FamID's circle.
     */
    private JsonObject notInTheirCircle(JsonObject b) {
        String me = str(b, "ProfileID"), other = str(b, "FamID");
        if (me == null || other == null) return fail(19, "ProfileID and FamID needed");
        JsonArray list = new JsonArray();
        for (JsonObject f : store.find("fams", x -> same(str(x, "ProfileID"), me) && num(x, "Status") == CONNECTED
                && num(x, "FamType") < CircleApi.CHANNEL && !same(str(x, "FamID"), other) && fam(other, str(x, "FamID")) == null)) {
            list.add(f);
        }
        JsonObject r = ok();
        r.add("FamProfileList", list);
        return r;
    }

    /** Body: {CallerID, ProfileID}; answers the caller's FamProfile of that profile. */
    private JsonObject getFamProfileById(JsonObject b) {
        JsonObject f = fam(str(b, "CallerID"), str(b, "ProfileID"));
        return f == null ? fail(35, "Not in the caller's circle") : ok(f);
    }

    /** Body: FamProfile with ProfileID (sender), FamID (a member), FamType and FamModules. */
    private JsonObject sendFriendRequest(JsonObject b) {
        String me = str(b, "ProfileID"), other = str(b, "FamID");
        if (me == null || other == null) return fail(19, "ProfileID and FamID needed");
        if (me.equals(other)) return fail(24, "A profile cannot send a request to itself");
        if (store.get("activity", other) == null && server.accounts.sensitiveOf(other) == null) return fail(6, "No profile with this id");
        return request(b, me, other);
    }

    /**
     * Body: FamProfile with ProfileID and FamEmail or FamPhone. Someone not yet a member gets a
     * waiting account and an invitation by mail or SMS; the answer's pID is the fam's ProfileID.
     */
    private JsonObject sendFriendRequestWithContact(JsonObject b) throws Exception {
        String me = str(b, "ProfileID");
        boolean phone = str(b, "FamPhone") != null;
        String contact = str(b, phone ? "FamPhone" : "FamEmail");
        if (me == null || contact == null) return fail(19, "ProfileID and FamPhone or FamEmail needed");
        String field = phone ? "Phone" : "Email";
        JsonObject s = server.accounts.byContact(field, contact);
        if (s == null) {
            s = server.accounts.newSensitive(field, contact, phone ? 4 : 1);
            server.send(phone ? "SMS" : "Mail", contact, "You are invited to join a circle on IxteVo. Sign in with this "
                    + (phone ? "number" : "address") + " to accept.");
        }
        String other = str(server.accounts.keysOf(str(s, "SensitiveID")), "ProfileID");
        if (me.equals(other)) return fail(28, field + " is yours");
        JsonObject r = request(b, me, other);
        r.addProperty("pID", other);
        return r;
    }

    private JsonObject request(JsonObject b, String me, String other) {
        JsonObject mine = fam(me, other);
        if (mine != null && num(mine, "Status") == CONNECTED) return fail(8, "Already connected");
        if (mine != null && num(mine, "Status") == SENT) return fail(18, "Request already sent");
        if (mine != null && num(mine, "Status") == RECEIVED) return fail(9, "This profile already invited you");
        mine = merge(new JsonObject(), b, LOCAL);
        mine.addProperty("ProfileID", me);
        mine.addProperty("FamID", other);
        mine.addProperty("Status", SENT);
        mine.addProperty("CreateTime", now());
        keepShared(mine, b);
        store.put("fams", me + "|" + other, mine);
        JsonObject theirs = new JsonObject();
        theirs.addProperty("ProfileID", other);
        theirs.addProperty("FamID", me);
        theirs.addProperty("FamType", num(mine, "FamType"));
        theirs.addProperty("Status", RECEIVED);
        theirs.addProperty("CreateTime", now());
        store.put("fams", other + "|" + me, theirs);
        // the invited member is told by an invitation push (type 1), the body naming the sender
        JsonObject push = new JsonObject(), body = new JsonObject();
        push.addProperty("ReceiverProfileID", other);
        push.addProperty("SenderProfileID", me);
        push.addProperty("NotificationType_2", 1);
        push.addProperty("IsVisibleInDevice", true);
        body.addProperty("ProfileID", me);
        body.addProperty("Type", num(mine, "FamType"));
        push.add("Body", body);
        NotifyApi.push(store, push);
        JsonObject r = ok();
        r.addProperty("pID", other);
        return r;
    }

    /** Body: FamProfile with ProfileID (who answers), FamID (who asked) and Status 3 (accept) or 2 (decline). */
    private JsonObject acceptOrReject(JsonObject b) {
        String me = str(b, "ProfileID"), other = str(b, "FamID");
        JsonObject mine = fam(me, other), theirs = fam(other, me);
        if (mine == null || theirs == null) return fail(23, "No pending invitation");
        if (num(mine, "Status") == CONNECTED) return fail(29, "Already connected");
        if (num(b, "Status") != CONNECTED) {
            store.remove("fams", me + "|" + other);
            store.remove("fams", other + "|" + me);
            answered(me, other, 20, num(theirs, "FamType"));
            JsonObject r = ok(mine);
            r.addProperty("Status", DECLINED);
            return r;
        }
        if (num(mine, "Status") != RECEIVED) return fail(23, "No pending invitation");
        merge(mine, b, LOCAL);
        keepShared(mine, b);
        mine.addProperty("Status", CONNECTED);
        theirs.addProperty("Status", CONNECTED);
        answered(me, other, 2, num(theirs, "FamType"));
        return ok(mine);
    }

    /**
     * An answered invitation: its push (from the inviter to me) leaves the pending list, and the
     * inviter is told by a push of type answer (2 accepted, 20 declined), the body naming who
     * answered and the inviter's FamType of me.
     */
    private void answered(String me, String inviter, int answer, int famType) {
        NotifyApi.acknowledge(store, me, inviter, 1);
        JsonObject body = new JsonObject();
        body.addProperty("ProfileID", me);
        body.addProperty("Type", famType);
        NotifyApi.push(store, inviter, me, answer, body);
    }

    /** Body: FamProfile with ProfileID and FamID (and hashes): leaves the circle or cancels the request, for both sides. */
    private JsonObject remove(JsonObject b) {
        String me = str(b, "ProfileID"), other = str(b, "FamID");
        JsonObject mine = store.remove("fams", me + "|" + other);
        store.remove("fams", other + "|" + me);
        if (mine == null) return fail(35, "Not in the circle");
        // the other member's phone drops the connection on a removal push (type 19) from this one
        if (num(mine, "Status") == CONNECTED) {
            JsonObject body = new JsonObject();
            body.addProperty("ProfileID", me);
            NotifyApi.push(store, other, me, 19, body);
        }
        return ok();
    }

    /** Body: FamProfile with ProfileID, FamID and the field to change. */
    private JsonObject update(JsonObject b, String field) {
        JsonObject mine = fam(str(b, "ProfileID"), str(b, "FamID"));
        if (mine == null) return fail(35, "Not in the circle");
        mine.addProperty(field, num(b, field));
        return ok(mine);
    }
}
