package com.ixtevo.stubserver;

import static com.ixtevo.stubserver.StubServer.data;
import static com.ixtevo.stubserver.StubServer.fail;
import static com.ixtevo.stubserver.StubServer.lng;
import static com.ixtevo.stubserver.StubServer.newId;
import static com.ixtevo.stubserver.StubServer.now;
import static com.ixtevo.stubserver.StubServer.num;
import static com.ixtevo.stubserver.StubServer.ok;
import static com.ixtevo.stubserver.StubServer.parse;
import static com.ixtevo.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Posted statuses, their photo and audio contents, feelings (likes and comments) and the feed the
 * statuses make: api/ProfileStatus, api/ProfileStatusContent, api/Feelings,
 * api/ProfileFeed/GetProfileFeeds(Delta) (with the cards FeedCardsApi makes, and a challenge's
 * ChallengeInfo for its search) and a group's own, GetFeedsOfAPublicGroup. Tables:
 * "statuses" by ProfileStatusID, "statusContents" by ProfileStatusContentID, "feelings" by
 * FeelingsID, "reports"; a viewer's pinned, hidden and
 * blocked ("pins", "hidden" by viewer_statusID, "blocks" by blocker_blocked). A new status queues a
 * push (type 26) for each member in its ShareWith, a new feeling or comment one (type 25) for the
 * post's owner, a step comment (a poke) or its reply one (type 46) for the member poked. A viewer's
 * feed also holds the member suggestions CircleApi keeps for the viewer.
 */
final class PostApi {
    private final StubServer server;
    private final Store store;

    PostApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("ProfileStatus", "SaveProfileStatus", this::saveStatus);
        String c = "ProfileStatusContent";
        server.route(c, "SaveStatusContent", this::saveContent);
        server.route(c, "GetAProfileStatusContent", b -> getContent(b, 0));
        server.route(c, "GetAProfileStatusThumbContent", b -> getContent(b, 1));
        server.route(c, "GetAProfileStatusSmallThumbContent", b -> getContent(b, 2));
        server.route(c, "GetAllSatusImagesIdsForAProfile", this::imageIds);
        c = "Feelings";
        server.route(c, "AddFeelings", this::addFeelings);
        server.route(c, "UpdateFeelings", this::addFeelings);
        server.route(c, "AddStepComent", b -> stepComment(b, "StepComent"));
        server.route(c, "UndoFeelings", this::undoFeelings);
        server.route(c, "DeleteComment", this::undoFeelings);
        server.route(c, "GetFeelings", this::getFeelings);
        server.route(c, "GetFeelingsForMultipleSourceItems", this::getFeelingsForMany);
        server.route(c, "GetChildFeelingsDetailsWidFeelingsID", this::getChildFeelings);
        server.route(c, "ReportAComment", b -> report(b, "Comment"));
        server.route(c, "SendStepComentFeedback", b -> stepComment(b, "StepComentFeedback"));
        server.route("ProfileFeed", "GetProfileFeeds", this::getFeeds);
        server.route("ProfileFeed", "GetProfileFeedsDelta", this::getFeeds);
        server.route("ProfileFeed", "GetFeedsOfAPublicGroupDelta", this::getFeeds);
        server.route("ProfileFeed", "GetFeedsOfAPublicGroup", this::getGroupFeeds);
        c = "ProfileFeed";
        server.route(c, "GetFeedsWithHashORChallengeType", this::getFeeds);
        server.route(c, "GetFeedsWithTimeLineID", this::feedWithId);
        server.route(c, "PinUserFeed", this::pin);
        server.route(c, "UnpinUserFeed", b -> store.remove("pins", viewer(b) + "_" + str(b, "TimeLineLogID")) == null
                ? fail(35, "Not pinned") : ok());
        server.route(c, "GetProfilePinedFeeds", this::pinned);
        server.route(c, "HidePost", b -> mark(b, "hidden"));
        server.route(c, "RemovePost", this::remove);
        server.route(c, "EditPost", this::edit);
        server.route(c, "ReportAFeed", b -> report(b, "Feed"));
        server.route("Profile", "BlockAUser", this::block);
    }

    // ---- statuses and their contents ----

    /** Body: ProfileStatus (ProfileStatusID, ProfileID, ShareWith, StatusText, EncKey, ..., ReferencePhotos/Audios). */
    private JsonObject saveStatus(JsonObject b) {
        String id = str(b, "ProfileStatusID");
        if (id == null || str(b, "ProfileID") == null) return fail(19, "ProfileStatusID or ProfileID missing");
        JsonObject status = data(b);
        if (str(status, "PostingTime") == null) status.addProperty("PostingTime", now());
        status.addProperty("ServerModifyDate", now());
        // the recordings (type 1) and photos (2) saved before it under its id are its references, without
        // their data, where the phone names none
        for (String k : new String[]{"ReferenceAudios", "ReferencePhotos"}) {
            if (status.has(k) && status.get(k).isJsonArray() && status.getAsJsonArray(k).size() > 0) continue;
            int type = k.equals("ReferenceAudios") ? 1 : 2;
            JsonArray references = new JsonArray();
            for (JsonObject c : store.find("statusContents", o -> id.equals(str(o, "ProfileStatusID")) && num(o, "StatusContentType") == type)) {
                JsonObject reference = c.deepCopy();
                reference.remove("Content");
                references.add(reference);
            }
            if (references.size() > 0) status.add(k, references);
        }
        boolean isNew = store.get("statuses", id) == null;
        store.put("statuses", id, status);
        // each member a new status is shared with is told by a status push (type 26), the body naming the post
        String owner = str(status, "ProfileID");
        for (String to : String.valueOf(str(status, "ShareWith")).split("\\s*,\\s*")) {
            if (!isNew || str(status, "ShareWith") == null || to.isEmpty() || to.equals(owner)) continue;
            JsonObject body = new JsonObject();
            body.addProperty("SourceID", id);
            body.addProperty("SourceIDType", 1);
            body.addProperty("OwnerID", owner);
            body.addProperty("ProfileID", owner);
            body.addProperty("TargetProfileID", to);
            body.addProperty("SharingType", num(status, "sharingType"));
            queuePush(to, owner, 26, body);
        }
        if (isNew) tagged(status, "TagsWith", id, owner, owner, null, 49);
        return ok(status);
    }

    /**
     * Tells each member tagged in a post or comment (field's SourceProfile list, by "ID") of it:
     * a tag push (49 in a post, 50 in a comment, with the commenter), the body naming the post.
     */
    private void tagged(JsonObject item, String field, String postId, String owner, String sender, String commenter, int type) {
        if (!item.has(field) || !item.get(field).isJsonArray()) return;
        for (com.google.gson.JsonElement e : item.getAsJsonArray(field)) {
            String to = e.isJsonObject() ? str(e.getAsJsonObject(), "ID") : null;
            if (to == null || to.equals(sender)) continue;
            JsonObject body = new JsonObject();
            body.addProperty("SourceID", postId);
            body.addProperty("SourceIDType", 1);
            body.addProperty("OwnerID", owner);
            body.addProperty("ProfileID", sender);
            body.addProperty("TargetProfileID", to);
            if (commenter != null) body.addProperty("CommenterID", commenter);
            queuePush(to, sender, type, body);
        }
    }

    private void queuePush(String receiver, String sender, int type, JsonObject body) {
        NotifyApi.push(store, receiver, sender, type, body);
    }

    /** Body: ProfileStatusContent with Content, ThumbData and SmallThumbData (the encrypted data). */
    private JsonObject saveContent(JsonObject b) {
        String id = str(b, "ProfileStatusContentID");
        if (id == null) return fail(19, "ProfileStatusContentID missing");
        JsonObject content = data(b);
        content.addProperty("ServerModifyDate", now());
        store.put("statusContents", id, content);
        JsonObject r = ok();
        r.addProperty("ProfileStatusContentID", id);
        return r;
    }

    /** level 0: the whole content; 1: without the full data; 2: the small thumbnail only. */
    private JsonObject getContent(JsonObject b, int level) {
        JsonObject content = store.get("statusContents", str(b, "ProfileStatusContentID"));
        if (content == null) return fail(35, "No such content");
        JsonObject r = ok(content);
        if (level >= 1) r.remove("Content");
        if (level >= 2) r.remove("ThumbData");
        return r;
    }

    /** Body: SearchParameterLight, EntityID the profile whose photos are listed; newest first, paged. */
    private JsonObject imageIds(JsonObject b) {
        String owner = str(b, "EntityID") != null ? str(b, "EntityID") : str(b, "ProfileID");
        List<JsonObject> images = store.find("statusContents",
                o -> num(o, "StatusContentType") == 2 && owner != null && owner.equals(str(o, "ProfileID")));
        images.sort((x, y) -> String.valueOf(str(y, "ServerModifyDate")).compareTo(String.valueOf(str(x, "ServerModifyDate"))));
        JsonArray ids = new JsonArray();
        for (JsonObject o : page(images, b)) ids.add(str(o, "ProfileStatusContentID"));
        JsonObject r = ok();
        r.add("IDList", ids);
        r.addProperty("Count", images.size());
        return r;
    }

    // ---- feelings ----

    /** Body: Feelings (FeelingsID, SourceID, FeelingsType, CommentText, ProfileID, ParentID...). A new FeelingsID replaces nothing. */
    private JsonObject addFeelings(JsonObject b) {
        JsonObject f = data(b);
        String id = str(f, "FeelingsID");
        if (id == null) {
            id = newId();
            f.addProperty("FeelingsID", id);
        }
        if (str(f, "SourceID") == null) return fail(19, "SourceID missing");
        if (str(f, "FeelingsTime") == null) f.addProperty("FeelingsTime", now());
        JsonObject old = store.get("feelings", id);
        if (old != null) StubServer.merge(old, f);
        else store.put("feelings", id, f);
        // the post's owner is told of another's new feeling or comment by a feeling push (type 25)
        JsonObject status = store.get("statuses", str(f, "SourceID"));
        String owner = status == null ? null : str(status, "ProfileID");
        if (old == null && owner != null && !owner.equals(str(f, "ProfileID"))) {
            JsonObject body = new JsonObject();
            for (String k : new String[]{"FeelingsType", "SourceID", "ProfileID", "SharingType", "SourceProfileInfo"}) copy(f, body, k, k);
            copy(f, body, "CommentText", "BodyText");
            body.addProperty("SourceIDType", num(f, "SourceIDType") == 0 ? 1 : num(f, "SourceIDType"));
            body.addProperty("OwnerID", owner);
            body.addProperty("TargetProfileID", owner);
            queuePush(owner, str(f, "ProfileID"), 25, body);
        }
        if (old == null && owner != null) tagged(f, "TagsWith", str(f, "SourceID"), owner, str(f, "ProfileID"), str(f, "ProfileID"), 50);
        return ok(store.get("feelings", id));
    }

    /** Body: Feelings with its FeelingsID; removes it and the feelings on it (SourceID its id). */
    private JsonObject undoFeelings(JsonObject b) {
        String id = str(b, "FeelingsID");
        if (store.remove("feelings", id) == null) return fail(35, "No such feelings");
        for (JsonObject child : store.find("feelings", o -> id.equals(str(o, "SourceID")))) {
            store.remove("feelings", str(child, "FeelingsID"));
        }
        return ok();
    }

    /** Body: SearchParameterLight, EntityID the status (source) id; the page of its feelings. */
    private JsonObject getFeelings(JsonObject b) {
        return ok(collection(str(b, "EntityID"), str(b, "ProfileID"), b));
    }

    /** Body: SearchParametersLight {SearchParameterLightList: [...]}: one collection per source. */
    private JsonObject getFeelingsForMany(JsonObject b) {
        JsonArray list = new JsonArray();
        JsonElement params = b.get("SearchParameterLightList");
        if (params != null && params.isJsonArray()) {
            for (JsonElement e : params.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                list.add(collection(str(p, "EntityID"), str(p, "ProfileID"), p));
            }
        }
        JsonObject r = ok();
        r.add("ListOfFeelingsComments", list);
        return r;
    }

    /** Body: {FeelingsID, SourceIDType}: the feelings on one comment (their SourceID its id), as a collection. */
    private JsonObject getChildFeelings(JsonObject b) {
        String id = str(b, "FeelingsID");
        List<JsonObject> children = store.find("feelings", o -> id != null && id.equals(str(o, "SourceID")));
        if (children.isEmpty()) return fail(35, "No child feelings");
        byTime(children);
        JsonObject r = ok();
        r.addProperty("SourceID", id);
        r.add("FeelingsList", array(children));
        r.addProperty("FeelingsCount", children.size());
        return r;
    }

    private JsonObject report(JsonObject b, String kind) {
        JsonObject r = data(b);
        r.addProperty("Kind", kind);
        r.addProperty("ReportTime", now());
        store.put("reports", newId(), r);
        return ok();
    }

    /** Body: StepsFeelings (a comment on, or a reply to, a member's steps; no SourceID): kept in "stepComments". */
    private JsonObject stepComment(JsonObject b, String kind) {
        JsonObject f = data(b);
        if (str(f, "FeelingsID") == null) f.addProperty("FeelingsID", newId());
        if (str(f, "FeelingsTime") == null) f.addProperty("FeelingsTime", now());
        f.addProperty("Kind", kind);
        store.put("stepComments", str(f, "FeelingsID"), f);
        // the member poked (OwnerID) is told by a push (type 46) whose body names the step action
        JsonObject push = new JsonObject(), body = new JsonObject();
        push.addProperty("ReceiverProfileID", str(f, "OwnerID"));
        push.addProperty("SenderProfileID", str(f, "ProfileID"));
        push.addProperty("NotificationType_2", 46);
        push.addProperty("IsVisibleInDevice", true);
        push.addProperty("DisplayText", str(f, "PlainTextMessage"));
        body.addProperty("BodyText", kind.equals("StepComent") ? "FA_SEND_STEP_INTERACTION" : "FA_SEND_STEP_INTERACTION_FEDBACK");
        push.add("Body", body);
        NotifyApi.push(store, push);
        return ok(f);
    }

    /**
     * The FeelingsCollection of one source: reactions (type 2 and up) in FeelingsList and comments
     * (type 1, each with the feelings on it as ChildFeelingsComments) in CommentsList, with their
     * counts, and the viewer's own reaction.
     */
    private JsonObject collection(String sourceId, String viewer, JsonObject paging) {
        List<JsonObject> all = store.find("feelings", o -> sourceId != null && sourceId.equals(str(o, "SourceID")));
        byTime(all);
        List<JsonObject> reactions = new ArrayList<>();
        List<JsonObject> comments = new ArrayList<>();
        int[] counts = new int[6];
        JsonObject mine = null;
        boolean myComments = false;
        for (JsonObject f : all) {
            int type = num(f, "FeelingsType");
            boolean own = viewer != null && viewer.equals(str(f, "ProfileID"));
            if (type == 1) {
                JsonObject comment = f.deepCopy();
                comment.add("ChildFeelingsComments", collection(str(f, "FeelingsID"), viewer, new JsonObject()));
                comments.add(comment);
                myComments |= own;
            } else if (type > 1) {
                reactions.add(f);
                if (type <= 5) counts[type]++;
                if (own) mine = f;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("SourceID", sourceId);
        c.add("FeelingsList", array(page(reactions, paging)));
        c.add("CommentsList", array(comments));
        if (mine != null) c.add("MyFeelings", mine);
        c.addProperty("CommentCount", comments.size());
        c.addProperty("FeelingsCount", reactions.size());
        c.addProperty("LoveCount", counts[2]);
        c.addProperty("LaughCount", counts[3]);
        c.addProperty("SadCount", counts[4]);
        c.addProperty("WowCount", counts[5]);
        c.addProperty("HasMyComments", myComments);
        return c;
    }

    // ---- the feed ----

    /**
     * Body: SearchParameterLight (ProfileID the viewer, Start_Rows, Total_Rows, AdditionalQuery
     * StartDate / EndDate). Answers the statuses the viewer may see, newest first, as ProfileFeeds:
     * own posts, posts shared with everyone or with the viewer, and public group posts.
     */
    private JsonObject getFeeds(JsonObject b) {
        String viewer = str(b, "ProfileID") != null ? str(b, "ProfileID") : str(b, "EntityID") != null ? str(b, "EntityID") : str(b, "pID");
        Date start = parse(attribute(b, "StartDate"));
        Date end = parse(attribute(b, "EndDate"));
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject s : store.all("statuses")) {
            Date time = parse(str(s, "PostingTime"));
            if (start != null && time != null && !time.after(start)) continue;
            if (end != null && time != null && !time.before(end)) continue;
            if (canSee(s, viewer) && shown(s, viewer) && matches(s, str(b, "fq_String"))) visible.add(feed(s, viewer));
        }
        // the cards the server makes (FeedCardsApi) stand among the statuses
        for (JsonObject card : server.cards.cardsOf(viewer, start, end)) {
            if (matches(card, str(b, "fq_String"))) visible.add(card);
        }
        // suggestion cards made for the viewer (CircleApi's CreateFeedForFamSuggestion)
        for (JsonObject s : store.find("suggestions", x -> StubServer.same(str(x, "TargetProfileID"), viewer) && matches(x, str(b, "fq_String")))) {
            Date time = parse(str(s, "PostingTime"));
            if ((start == null || time.after(start)) && (end == null || time.before(end))) visible.add(s.deepCopy());
        }
        visible.sort((x, y) -> Long.compare(time(y), time(x)));
        JsonArray feeds = array(page(visible, b));
        JsonObject r = ok();
        r.add("ProfileFeedList", feeds);
        r.addProperty("Count", visible.size());
        if (!visible.isEmpty()) {
            r.addProperty("CurrentListLatestDate", str(visible.get(0), "CreateTime"));
            r.addProperty("CurrentListOldestDate", str(visible.get(visible.size() - 1), "CreateTime"));
            r.addProperty("OldestDate", str(visible.get(visible.size() - 1), "CreateTime"));
        }
        JsonObject challenge = server.cards.challengeInfo(str(b, "fq_String"), viewer);
        if (challenge != null) r.add("ChallengeInfo", challenge);
        return r;
    }

    /**
     * Body: SearchParameterLight with ProfileID the group and EntityID the viewer. Answers the
     * group's own posts, newest first, as ProfileFeeds.
     */
    private JsonObject getGroupFeeds(JsonObject b) {
        String group = str(b, "ProfileID"), viewer = str(b, "EntityID");
        List<JsonObject> posts = store.find("statuses", s -> group != null && group.equals(str(s, "ProfileID")) && shown(s, viewer));
        posts.sort((x, y) -> compareTime(y, x));
        JsonArray feeds = new JsonArray();
        for (JsonObject s : page(posts, b)) feeds.add(feed(s, viewer));
        JsonObject r = ok();
        r.add("ProfileFeedList", feeds);
        r.addProperty("Count", posts.size());
        return r;
    }

    /** Not hidden by the viewer, and its owner not blocked by the viewer. */
    private boolean shown(JsonObject s, String viewer) {
        return store.get("hidden", viewer + "_" + str(s, "ProfileStatusID")) == null
                && store.get("blocks", viewer + "_" + str(s, "ProfileID")) == null;
    }

    /** fq_String (as SearchParameterLight names it) "HashTags:walk" or "ReferenceID:id" (a search); any other matches all. */
    private static boolean matches(JsonObject s, String fq) {
        if (fq == null || !fq.startsWith("HashTags:") && !fq.startsWith("ReferenceID:")) return true;
        String field = fq.substring(0, fq.indexOf(':'));
        String value = fq.substring(fq.indexOf(':') + 1).replace("#", "").trim();
        JsonElement e = s.get(field);
        if (e == null || e.isJsonNull()) return false;
        for (JsonElement v : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            if (v.getAsString().replace("#", "").trim().equalsIgnoreCase(value)) return true;
        }
        return e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(value);
    }

    // ---- a viewer's actions on feeds ----

    /** The viewer: the request's pID, else its ProfileID. */
    private static String viewer(JsonObject b) {
        return str(b, "pID") != null ? str(b, "pID") : str(b, "ProfileID");
    }

    /** The status of a feed: its TimeLineLogID, or its ProfileFeedId ("statusID_viewer"). */
    private JsonObject statusOf(JsonObject b) {
        String id = str(b, "TimeLineLogID");
        String feedId = str(b, "ProfileFeedId");
        if (id == null && feedId != null) id = feedId.contains("_") ? feedId.substring(0, feedId.lastIndexOf('_')) : feedId;
        return id == null ? null : store.get("statuses", id);
    }

    /** Body: ProfileFeed {TimeLineLogID, SourceProfileID, TargetProfileID}: that feed, if the viewer may see it. */
    private JsonObject feedWithId(JsonObject b) {
        String viewer = str(b, "TargetProfileID") != null ? str(b, "TargetProfileID") : viewer(b);
        JsonObject s = statusOf(b);
        if (s == null || !canSee(s, viewer)) return fail(35, "No such feed");
        JsonArray feeds = new JsonArray();
        feeds.add(feed(s, viewer));
        JsonObject r = ok();
        r.add("ProfileFeedList", feeds);
        r.addProperty("Count", 1);
        return r;
    }

    /** Body: ProfileFeed {ProfileFeedId}; pins the feed's status for the viewer. */
    private JsonObject pin(JsonObject b) {
        JsonObject s = statusOf(b);
        if (s == null) return fail(35, "No such feed");
        JsonObject pin = new JsonObject();
        pin.addProperty("ProfileID", viewer(b));
        pin.addProperty("TimeLineLogID", str(s, "ProfileStatusID"));
        pin.addProperty("PinTime", now());
        store.put("pins", viewer(b) + "_" + str(s, "ProfileStatusID"), pin);
        return ok();
    }

    /** Body: SearchParameterLight {ProfileID}: the pinned feeds the viewer may still see, last pinned first. */
    private JsonObject pinned(JsonObject b) {
        String viewer = viewer(b);
        List<JsonObject> pins = store.find("pins", o -> viewer != null && viewer.equals(str(o, "ProfileID")));
        pins.sort((x, y) -> String.valueOf(str(y, "PinTime")).compareTo(String.valueOf(str(x, "PinTime"))));
        JsonArray feeds = new JsonArray();
        for (JsonObject p : pins) {
            JsonObject s = store.get("statuses", str(p, "TimeLineLogID"));
            if (s != null && canSee(s, viewer)) feeds.add(feed(s, viewer));
        }
        JsonObject r = ok();
        r.add("ProfileFeedList", feeds);
        r.addProperty("Count", feeds.size());
        return r;
    }

    /** Body: ProfileFeed {ProfileFeedId, TimeLineLogID}; keeps the viewer's mark on the feed's status in table. */
    private JsonObject mark(JsonObject b, String table) {
        JsonObject s = statusOf(b);
        if (s == null) return fail(35, "No such feed");
        JsonObject o = new JsonObject();
        o.addProperty("ProfileID", viewer(b));
        o.addProperty("TimeLineLogID", str(s, "ProfileStatusID"));
        store.put(table, viewer(b) + "_" + str(s, "ProfileStatusID"), o);
        return ok();
    }

    /** Body: ProfileFeed {ProfileFeedId, TimeLineLogID}; the owner removes the status, its contents and feelings. */
    private JsonObject remove(JsonObject b) {
        JsonObject s = statusOf(b);
        if (s == null) return fail(35, "No such feed");
        String id = str(s, "ProfileStatusID");
        if (!StubServer.same(viewer(b), str(s, "ProfileID"))) return fail(36, "Only the owner may remove a post");
        store.remove("statuses", id);
        for (JsonObject c : store.find("statusContents", o -> id.equals(str(o, "ProfileStatusID")))) {
            store.remove("statusContents", str(c, "ProfileStatusContentID"));
        }
        for (JsonObject f : store.find("feelings", o -> id.equals(str(o, "SourceID")))) undoFeelings(f);
        return ok();
    }

    /** Body: the edited ProfileFeed; the owner's status takes its text, place, sharing and contents. */
    private JsonObject edit(JsonObject b) {
        JsonObject s = statusOf(b);
        if (s == null) return fail(35, "No such feed");
        if (!StubServer.same(viewer(b), str(s, "ProfileID"))) return fail(36, "Only the owner may edit a post");
        copy(b, s, "ActivityText", "StatusText");
        copy(b, s, "SharingType", "sharingType");
        copy(b, s, "StatusEncKey", "EncKey");
        for (String k : new String[]{"ShareWith", "Location", "LatStr", "LonStr", "HashTags", "TagsWith", "ReferencePhotos", "ReferenceAudios"}) {
            copy(b, s, k, k);
        }
        s.addProperty("ServerModifyDate", now());
        store.put("statuses", str(s, "ProfileStatusID"), s);
        return ok();
    }

    /** Body: {ProfileID the blocked, BlockedBy, FeedID}; the blocker no longer sees the blocked one's posts. */
    private JsonObject block(JsonObject b) {
        String blocked = str(b, "ProfileID");
        String by = str(b, "BlockedBy");
        if (blocked == null || by == null || blocked.equals(by)) return fail(19, "ProfileID or BlockedBy missing");
        JsonObject o = data(b);
        o.addProperty("BlockTime", now());
        store.put("blocks", by + "_" + blocked, o);
        return ok();
    }

    static boolean canSee(JsonObject status, String viewer) {
        if (viewer == null) return false;
        if (viewer.equals(str(status, "ProfileID"))) return true;
        int sharing = num(status, "sharingType");
        String shareWith = str(status, "ShareWith");
        if (sharing == 1 || sharing == 5 || sharing == 6) return true;
        return sharing != 3 && shareWith != null && Arrays.asList(shareWith.split("\\s*,\\s*")).contains(viewer);
    }

    /** A status as the viewer's feed item, in the fields FeedHelper.createFeedFromStatus fills. */
    JsonObject feed(JsonObject s, String viewer) {
        String id = str(s, "ProfileStatusID");
        JsonObject f = new JsonObject();
        f.addProperty("ProfileFeedId", id + "_" + viewer);
        f.addProperty("ProfileID", viewer);
        f.addProperty("SourceProfileID", str(s, "ProfileID"));
        f.addProperty("TargetProfileID", viewer);
        f.addProperty("TimeLineLogID", id);
        f.addProperty("ActivityType", 1);
        f.addProperty("FeedType", 2);
        copy(s, f, "PostingTime", "CreateTime");
        copy(s, f, "PostingTime", "ModifiedTime");
        copy(s, f, "StatusText", "ActivityText");
        copy(s, f, "EncKey", "StatusEncKey");
        copy(s, f, "sharingType", "SharingType");
        for (String k : new String[]{"ShareWith", "Location", "LatStr", "LonStr", "ReferenceID", "ChallengeName",
                "ChallengeHash", "HashTags", "TagsWith", "SourceProfileInfo", "ReferencePhotos", "ReferenceAudios"}) {
            copy(s, f, k, k);
        }
        f.add("FeelingsComments", collection(id, viewer, new JsonObject()));
        return f;
    }

    // ---- helpers ----

    private static void copy(JsonObject from, JsonObject to, String key, String as) {
        JsonElement e = from.get(key);
        if (e != null && !e.isJsonNull()) to.add(as, e.deepCopy());
    }

    private static String attribute(JsonObject b, String name) {
        JsonElement q = b.get("AdditionalQuery");
        if (q == null || !q.isJsonArray()) return null;
        for (JsonElement e : q.getAsJsonArray()) {
            if (e.isJsonObject() && name.equals(str(e.getAsJsonObject(), "Name"))) return str(e.getAsJsonObject(), "Value");
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> list, JsonObject b) {
        int from = (int) Math.min(Math.max(0, lng(b, "Start_Rows")), list.size());
        long rows = lng(b, "Total_Rows");
        int to = rows <= 0 ? list.size() : (int) Math.min(list.size(), from + rows);
        return list.subList(from, to);
    }

    private static void byTime(List<JsonObject> list) {
        list.sort((x, y) -> String.valueOf(str(y, "FeelingsTime")).compareTo(String.valueOf(str(x, "FeelingsTime"))));
    }

    private static long time(JsonObject feed) {
        Date d = parse(str(feed, "CreateTime"));
        return d == null ? 0 : d.getTime();
    }

    private static int compareTime(JsonObject x, JsonObject y) {
        Date a = parse(str(x, "PostingTime"));
        Date c = parse(str(y, "PostingTime"));
        return Long.compare(a == null ? 0 : a.getTime(), c == null ? 0 : c.getTime());
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }
}
