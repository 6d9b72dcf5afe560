package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Groups, channels and the rest of the circle screens: joining public groups and channels,
 * corporate groups, contact matching, shared modules, a member's timeline (its logs and the posts
 * the viewer may see) and suggestions of members (cards in "suggestions", by ProfileFeedId, that
 * PostApi adds to the suggested-to member's feed), and the events a circle member's health tab
 * reads (Search/GetMulipleTypesEvents, from HealthApi's "events"). Table "groups" keyed
 * by the group's ProfileID (AccountType 4: verified channel, 5: public group, 6: corporate group);
 * a member's link to a group is a "fams" record ProfileID|groupID as FamApi keeps them (FamType 14
 * channel, 15 public group, 17 corporate group). A corporate group's admin invites a member with
 * api/ActivityFamProfile/InviteToCorporateGroup (the stub's stand-in for the admin's console); the
 * member is told by push 51, and on joining or leaving the other members by pushes 52 and 57, the
 * member who joined by push 53 (download the members).
 */
final class CircleApi {
    static final int CHANNEL = 14;
    static final int PUBLIC_GROUP = 15;
    static final int CORPORATE = 17;

    private final StubServer server;
    private final Store store;

    CircleApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        seedGroups();
        String c = "ActivityFamProfile";
        server.route(c, "MakeProfileJoinAPublicGroup", b -> join(b, PUBLIC_GROUP));
        server.route(c, "MakeProfileFollowAVerifiedChannel", b -> join(b, CHANNEL));
        server.route(c, "MakeProfileLeaveAPublicGroup", this::leave);
        server.route(c, "MakeProfileLeaveAVerifiedChannel", this::leave);
        server.route(c, "LeaveCorporateGroup", this::leaveCorporate);
        server.route(c, "InviteToCorporateGroup", this::inviteCorporate);
        server.route(c, "AcceptRejectCorporateInvitaiton", this::answerCorporate);
        server.route(c, "GePendingFamProfiles", this::groupMembers);
        server.route("Profile", "GetPublicGroupsChannels", this::groups);
        server.route("ProfileConnections", "SaveContactInfoHashReturnsAvailableContactList", this::contactsInCircleCare);
        server.route("ProfileFamModules", "GetProfileFamModulesByProfileID", this::modules);
        server.route("ProfileFamModules", "UpadteProfileFamModules", this::updateModules);
        server.route("TimeLine", "GetLatestTimeLineLogsDynamic", this::timeline);
        server.route("ProfileFeed", "CreateFeedForFamSuggestion", this::suggest);
        server.route("Search", "GetMulipleTypesEvents", this::memberEvents);
    }

    /** The groups a fresh store offers to join. */
    private void seedGroups() {
        if (store.table("groups").size() > 0) return;
        Object[][] groups = {{"Walking Club", 5, "Share your daily walks."}, {"Healthy Recipes", 5, "Cooking for a healthy life."},
                {"IxteVo News", 4, "News from the IxteVo team."}, {"IxteVo Staff", 6, "The IxteVo company's own group."}};
        for (Object[] g : groups) {
            JsonObject o = new JsonObject();
            String id = newId();
            o.addProperty("ProfileID", id);
            o.addProperty("Name", (String) g[0]);
            o.addProperty("AccountType", (Integer) g[1]);
            o.addProperty("AboutMe", (String) g[2]);
            o.addProperty("CreateDate", now());
            store.put("groups", id, o);
        }
    }

    private int members(String groupId) {
        return store.find("fams", f -> same(str(f, "FamID"), groupId) && num(f, "Status") == FamApi.CONNECTED).size();
    }

    /** A group as a member of ProfileID sees it: Status 3 when joined, 0 otherwise. */
    private JsonObject groupView(JsonObject group, String profileId) {
        JsonObject v = group.deepCopy();
        String id = str(group, "ProfileID");
        JsonObject link = store.get("fams", profileId + "|" + id);
        v.addProperty("Status", link != null && num(link, "Status") == FamApi.CONNECTED ? FamApi.CONNECTED : 0);
        v.addProperty("MembersCount", members(id));
        return v;
    }

    /** Body: {ProfileID}; answers Profiles: every public group and channel, each with the caller's Status. */
    private JsonObject groups(JsonObject b) {
        String pid = str(b, "ProfileID");
        if (pid == null) return fail(19, "ProfileID missing");
        JsonArray list = new JsonArray();
        for (JsonObject g : store.find("groups", x -> num(x, "AccountType") == 4 || num(x, "AccountType") == 5)) {
            list.add(groupView(g, pid));
        }
        JsonObject r = ok();
        r.add("ProfileList", list);
        return r;
    }

    /** Body: {ProfileID, FamID} (or a FamProfile); makes ProfileID a member of the group or channel FamID. */
    private JsonObject join(JsonObject b, int famType) {
        String me = str(b, "ProfileID"), groupId = str(b, "FamID");
        if (me == null || groupId == null) return fail(19, "ProfileID and FamID needed");
        JsonObject group = store.get("groups", groupId);
        if (group == null) return fail(6, "No group with this id");
        JsonObject link = store.get("fams", me + "|" + groupId);
        if (link != null && num(link, "Status") == FamApi.CONNECTED) return fail(8, "Already a member");
        link = new JsonObject();
        link.addProperty("ProfileID", me);
        link.addProperty("FamID", groupId);
        link.addProperty("FamType", famType);
        link.addProperty("FamName", str(group, "Name"));
        link.addProperty("AboutMe", str(group, "AboutMe"));
        link.addProperty("Status", FamApi.CONNECTED);
        link.addProperty("CreateTime", now());
        store.put("fams", me + "|" + groupId, link);
        return ok(groupView(group, me));
    }

    /** Body: {ProfileID, FamID}; ends the membership of ProfileID in the group, channel or corporate group FamID. */
    private JsonObject leave(JsonObject b) {
        String me = str(b, "ProfileID"), groupId = str(b, "FamID");
        JsonObject link = store.remove("fams", me + "|" + groupId);
        return link == null ? fail(35, "Not a member") : ok();
    }

    /** Body: {ProfileID, FamID}; the member leaves the corporate group, whose other members are told by push 57. */
    private JsonObject leaveCorporate(JsonObject b) {
        JsonObject r = leave(b);
        if (num(r, "ResponseCode") != 0) return r;
        JsonObject body = new JsonObject(), source = new JsonObject();
        source.addProperty("ID", str(b, "FamID"));
        source.addProperty("Type", 6);
        body.add("SourceProfileInfo", source);
        toMembers(str(b, "FamID"), str(b, "ProfileID"), 57, body);
        return r;
    }

    /** Body: {ProfileID (the member), Name (a corporate group's)}; invites the member, who is told by push 51. */
    private JsonObject inviteCorporate(JsonObject b) {
        String member = str(b, "ProfileID");
        JsonObject group = store.first("groups", g -> num(g, "AccountType") == 6 && same(str(g, "Name"), str(b, "Name")));
        if (member == null || group == null) return fail(6, "No such member or corporate group");
        String groupId = str(group, "ProfileID");
        JsonObject link = new JsonObject();
        link.addProperty("ProfileID", member);
        link.addProperty("FamID", groupId);
        link.addProperty("FamType", CORPORATE);
        link.addProperty("FamName", str(group, "Name"));
        link.addProperty("AboutMe", str(group, "AboutMe"));
        link.addProperty("Status", FamApi.RECEIVED);
        link.addProperty("CreateTime", now());
        store.put("fams", member + "|" + groupId, link);
        JsonObject push = new JsonObject(), body = new JsonObject();
        push.addProperty("ReceiverProfileID", member);
        push.addProperty("SenderProfileID", groupId);
        push.addProperty("NotificationType_2", 51);
        push.addProperty("IsVisibleInDevice", true);
        body.addProperty("ProfileID", groupId);
        body.addProperty("Type", CORPORATE);
        body.addProperty("BodyText", String.valueOf(members(groupId)));
        push.add("Body", body);
        NotifyApi.push(store, push);
        return ok(link);
    }

    /**
     * Body: FamProfile with ProfileID, FamID (the corporate group) and Status 3 (join) or 2
     * (decline). The invitation's push leaves the pending list; a member who joins gets push 53
     * and the other members push 52, whose ParentID names the group.
     */
    private JsonObject answerCorporate(JsonObject b) {
        String me = str(b, "ProfileID"), groupId = str(b, "FamID");
        JsonObject link = store.get("fams", me + "|" + groupId);
        if (link == null) return fail(23, "No pending invitation");
        NotifyApi.acknowledge(store, me, groupId, 51);
        if (num(b, "Status") != FamApi.CONNECTED) {
            store.remove("fams", me + "|" + groupId);
            JsonObject r = ok(link);
            r.addProperty("Status", FamApi.DECLINED);
            return r;
        }
        link.addProperty("Status", FamApi.CONNECTED);
        link.addProperty("FamType", CORPORATE);
        JsonObject body = new JsonObject();
        body.addProperty("ProfileID", me);
        body.addProperty("ParentID", groupId);
        body.addProperty("Type", 7);
        toMembers(groupId, me, 52, body);
        JsonObject push = new JsonObject();
        push.addProperty("ReceiverProfileID", me);
        push.addProperty("SenderProfileID", groupId);
        push.addProperty("NotificationType_2", 53);
        push.add("Body", new JsonObject());
        NotifyApi.push(store, push);
        return ok(link);
    }

    /** Queues a push of the type from the member to each other member of the group. */
    private void toMembers(String groupId, String sender, int type, JsonObject body) {
        for (JsonObject m : store.find("fams", f -> same(str(f, "FamID"), groupId) && num(f, "Status") == FamApi.CONNECTED)) {
            if (same(str(m, "ProfileID"), sender)) continue;
            JsonObject push = new JsonObject();
            push.addProperty("ReceiverProfileID", str(m, "ProfileID"));
            push.addProperty("SenderProfileID", sender);
            push.addProperty("NotificationType_2", type);
            push.add("Body", body.deepCopy());
            NotifyApi.push(store, push);
        }
    }

    /** Body: FamProfile with ProfileID and FamID (a corporate group); answers FamProfiles: the other members, as ProfileID sees them. */
    private JsonObject groupMembers(JsonObject b) {
        String me = str(b, "ProfileID"), groupId = str(b, "FamID");
        if (me == null || groupId == null) return fail(19, "ProfileID and FamID needed");
        JsonArray list = new JsonArray();
        for (JsonObject m : store.find("fams", f -> same(str(f, "FamID"), groupId) && num(f, "Status") == FamApi.CONNECTED)) {
            String member = str(m, "ProfileID");
            if (member.equals(me)) continue;
            JsonObject f = new JsonObject();
            f.addProperty("ProfileID", me);
            f.addProperty("FamID", member);
            f.addProperty("FamType", 7);
            f.addProperty("Status", FamApi.CONNECTED);
            f.addProperty("GroupID", groupId);
            list.add(f);
        }
        JsonObject r = ok();
        r.add("FamProfileList", list);
        return r;
    }

    /**
     * Body: ProfileConnections whose Contact is the SHA-256 (lower-case hex) of a phone number
     * (ContactType 4) or e-mail address (1); answers the same list with ContactInCC set for the
     * contacts that belong to a member.
     */
    private JsonObject contactsInCircleCare(JsonObject b) throws Exception {
        JsonArray out = new JsonArray();
        if (b.has("ProfileConnectionList") && b.get("ProfileConnectionList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("ProfileConnectionList")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String field = num(c, "ContactType") == 4 ? "Phone" : num(c, "ContactType") == 1 ? "Email" : "FBID";
                String hash = str(c, "Contact");
                boolean member = false;
                for (JsonObject s : store.all("sensitive")) {
                    String value = str(s, field);
                    if (value != null && hash != null && hash.equalsIgnoreCase(sha256(value))) {
                        member = true;
                        break;
                    }
                }
                c.addProperty("ContactInCC", member);
                out.add(c);
            }
        }
        JsonObject r = ok();
        r.add("ProfileConnectionList", out);
        return r;
    }

    private static String sha256(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte x : digest) hex.append(String.format(Locale.US, "%02x", x));
        return hex.toString();
    }

    /** Body: {ProfileID, FamID}; answers ProfileFamModules: the modules ProfileID shares with FamID. */
    private JsonObject modules(JsonObject b) {
        JsonObject fam = store.get("fams", str(b, "ProfileID") + "|" + str(b, "FamID"));
        if (fam == null) return fail(35, "Not in the circle");
        JsonObject r = ok();
        r.add("ProfileFamModuleList", fam.has("ProfileFamModuleList") ? fam.get("ProfileFamModuleList").deepCopy() : new JsonArray());
        return r;
    }

    /** Body: ProfileFamModules (ProfileID, FamID, ProfileFamModuleList); replaces the modules shared with that fam. */
    private JsonObject updateModules(JsonObject b) {
        JsonObject fam = store.get("fams", str(b, "ProfileID") + "|" + str(b, "FamID"));
        if (fam == null) return fail(35, "Not in the circle");
        fam.add("ProfileFamModuleList", b.has("ProfileFamModuleList") ? b.get("ProfileFamModuleList").deepCopy() : new JsonArray());
        // the circle member is told that the modules shared with it changed (push 7), the body naming the sharer
        JsonObject body = new JsonObject();
        body.addProperty("ProfileID", str(b, "ProfileID"));
        NotifyApi.push(store, str(b, "FamID"), str(b, "ProfileID"), 7, body);
        return ok(fam);
    }

    /**
     * Body: SearchParameterLight (ProfileID the viewer, EntityID whose timeline, Total_Rows,
     * AdditionalQuery EndDate); answers TimeLineLogs, newest first, older than EndDate when given:
     * the owner's logs and the owner's posts the viewer may see (ActivityType 1, as feeds).
     */
    private JsonObject timeline(JsonObject b) {
        String owner = str(b, "EntityID") != null ? str(b, "EntityID") : str(b, "ProfileID");
        Date end = parse(attribute(b, "EndDate"));
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : store.all("timeline")) {
            if (!same(str(log, "ProfileID"), owner) && !same(str(log, "SourceProfileID"), owner)) continue;
            Date time = parse(str(log, "CreateTime") != null ? str(log, "CreateTime") : str(log, "CreateDate"));
            if (end != null && time != null && !time.before(end)) continue;
            logs.add(log);
        }
        String viewer = str(b, "ProfileID");
        PostApi posts = new PostApi(server);
        for (JsonObject status : store.find("statuses", x -> same(str(x, "ProfileID"), owner) && PostApi.canSee(x, viewer))) {
            Date time = parse(str(status, "PostingTime"));
            if (end != null && time != null && !time.before(end)) continue;
            logs.add(posts.feed(status, viewer));
        }
        logs.sort((x, y) -> Long.compare(time(y), time(x)));
        long rows = lng(b, "Total_Rows");
        JsonArray list = new JsonArray();
        for (JsonObject log : logs) {
            if (rows > 0 && list.size() >= rows) break;
            JsonObject l = log.deepCopy();
            if (str(l, "TimeLineLogID") == null) l.addProperty("TimeLineLogID", str(l, "ID"));
            if (str(l, "CreateTime") == null) l.addProperty("CreateTime", str(l, "CreateDate"));
            list.add(l);
        }
        JsonObject r = ok();
        r.add("TimeLineLogList", list);
        return r;
    }

    private static long time(JsonObject log) {
        Date d = parse(str(log, "CreateTime") != null ? str(log, "CreateTime") : str(log, "CreateDate"));
        return d == null ? 0 : d.getTime();
    }

    /**
     * Body: ProfileFeeds, each with SourceProfileID (who suggests), TargetProfileID (to whom) and
     * the suggested member encrypted (EncKey, EncContentType, EncContent); each becomes a
     * suggestion card (dynamic feed type 12 on tile 13) for the target's feed.
     */
    private JsonObject suggest(JsonObject b) {
        JsonElement feeds = b.get("ProfileFeedList");
        if (feeds == null || !feeds.isJsonArray()) return fail(19, "ProfileFeedList missing");
        for (JsonElement e : feeds.getAsJsonArray()) {
            JsonObject f = data(e.getAsJsonObject());
            String id = newId();
            f.addProperty("ProfileFeedId", id);
            f.addProperty("TimeLineLogID", id);
            f.addProperty("ProfileID", str(f, "TargetProfileID"));
            f.addProperty("ActivityType", 99);
            f.addProperty("DynamicFeedType", 12);
            f.addProperty("TopAction", 0);
            f.addProperty("CreateTime", now());
            f.addProperty("PostingTime", now());
            JsonObject tile = new JsonObject();
            tile.addProperty("FeedTileTemplateID", 13);
            JsonObject content = new JsonObject();
            content.add("TittleBackground", tile);
            JsonArray contents = new JsonArray();
            contents.add(content);
            f.add("FeedContents", contents);
            store.put("suggestions", id, f);
        }
        return ok();
    }

    /**
     * Body: SearchParametersLight, each of its SearchParameterLightList with EntityID (whose
     * events), ProfileID (who asks), EventTypeID and Total_Rows; answers LightEventList: each
     * type's newest events of the entity, when the asker is the entity or connected to it.
     */
    private JsonObject memberEvents(JsonObject b) {
        JsonArray list = new JsonArray();
        JsonElement params = b.get("SearchParameterLightList");
        if (params != null && params.isJsonArray()) {
            for (JsonElement e : params.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String entity = str(p, "EntityID"), asker = str(p, "ProfileID"), type = str(p, "EventTypeID");
                JsonObject link = store.get("fams", asker + "|" + entity);
                if (entity == null || type == null || !same(entity, asker) && (link == null || num(link, "Status") != FamApi.CONNECTED)) continue;
                List<JsonObject> found = store.find("events", x -> same(str(x, "EntityID"), entity) && same(str(x, "EventTypeID"), type));
                found.sort((x, y) -> String.valueOf(str(y, "EventDate")).compareTo(String.valueOf(str(x, "EventDate"))));
                long rows = lng(p, "Total_Rows");
                for (int i = 0; i < found.size() && (rows <= 0 || i < rows); i++) list.add(found.get(i).deepCopy());
            }
        }
        JsonObject r = ok();
        r.add("LightEventList", list);
        return r;
    }

    private static String attribute(JsonObject b, String name) {
        JsonElement q = b.get("AdditionalQuery");
        if (q == null || !q.isJsonArray()) return null;
        for (JsonElement e : q.getAsJsonArray()) {
            if (e.isJsonObject() && name.equals(str(e.getAsJsonObject(), "Name"))) return str(e.getAsJsonObject(), "Value");
        }
        return null;
    }
}
