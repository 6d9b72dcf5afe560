package com.ixtevo.stubserver;

import static com.ixtevo.stubserver.StubServer.fail;
import static com.ixtevo.stubserver.StubServer.format;
import static com.ixtevo.stubserver.StubServer.now;
import static com.ixtevo.stubserver.StubServer.num;
import static com.ixtevo.stubserver.StubServer.ok;
import static com.ixtevo.stubserver.StubServer.parse;
import static com.ixtevo.stubserver.StubServer.same;
import static com.ixtevo.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the feed cards the app's server makes itself, beside members' statuses, as the
 * app's feed reads them (ActivityType, and for a dynamic feed, 99, the tile template of its first
 * content):
 * - guidance tiles, one at a time (99 + template 35, a message with a tap button whose action the
 *   app runs): a question the server holds no answer to (gender, date of birth), then tiles that
 *   open a screen; api/ProfileFeed/ActivateNextAppGuidenceFeed closes the member's open one and
 *   opens the next;
 * - a step rank card (ActivityType 16, EventContent the RanksInfo) for the newest day of the
 *   member's stored steps, ranked among their circle as api/ProfileFeed/GetProfileStepRanks ranks it;
 * - a badge tile (99 + template 22) for each badge the member has earned, with the badge's picture;
 * - a challenge's announcement (a text status of the challenge's profile naming its hashtag, its
 *   top action FA_POST_TO_GROUP), and, for a search of the challenge's hashtag or ReferenceID, the
 *   challenge as ChallengeInfo.
 * api/ProfileFeed/UpdateProfileFeed keeps a member's action on a card (Status, TopAction);
 * HidePhotoChallengeAnnouncement hides an announcement from the member who joined.
 * Tables "cards" by ProfileFeedId (Owner the member), "challenges" by ReferenceID (a fresh store
 * gets one running challenge).
 */
final class FeedCardsApi {
    /** The guidance tiles in turn: action, text, tap button text. */
    private static final String[][] GUIDANCE = {
            {"GET_GENDER", "Are you a man or a woman?", "Answer"},
            {"FA_GET_DATE_OF_BIRTH", "When is your birthday?", "Answer"},
            {"FA_OPEN_VIEW_STEP_GOAL", "Set yourself a daily step goal", "Set goal"},
            {"FA_OPEN_APP_SETTINGS", "Choose your language and units", "Open settings"}};

    private final StubServer server;
    private final Store store;
    private final HealthApi health;

    FeedCardsApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.health = new HealthApi(server);
    }

    void register() {
        if (store.table("challenges").size() == 0) {
            JsonObject c = new JsonObject();
            c.addProperty("ReferenceID", "challenge-morning-walk");
            c.addProperty("ChallengeName", "Morning Walk");
            c.addProperty("ChallengeHash", "#morningwalk");
            c.addProperty("ProfileID", "ixtevo-challenges");
            c.addProperty("CreateTime", now());
            c.addProperty("EndDate", format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
            store.put("challenges", "challenge-morning-walk", c);
        }
        String c = "ProfileFeed";
        server.route(c, "ActivateNextAppGuidenceFeed", this::activateNext);
        server.route(c, "UpdateProfileFeed", this::update);
        server.route(c, "HidePhotoChallengeAnnouncement", b -> {
            JsonObject card = store.get("cards", str(b, "ProfileFeedId"));
            if (card == null) return fail(35, "No such feed");
            card.addProperty("Status", 5);
            return ok();
        });
    }

    /**
     * The member's open cards made newer than start and older than end (either may be null), each
     * made first from what the store holds.
     */
    List<JsonObject> cardsOf(String viewer, Date start, Date end) {
        List<JsonObject> list = new ArrayList<>();
        if (viewer == null || store.get("activity", viewer) == null) return list;
        guidance(viewer);
        rank(viewer);
        for (JsonObject badge : store.find("badges", x -> same(str(x, "ProfileID"), viewer))) badge(viewer, badge);
        for (JsonObject challenge : store.all("challenges")) announce(viewer, challenge);
        for (JsonObject card : store.find("cards", x -> same(str(x, "Owner"), viewer) && open(x))) {
            Date time = parse(str(card, "CreateTime"));
            if (start != null && time != null && !time.after(start)) continue;
            if (end != null && time != null && !time.before(end)) continue;
            JsonObject f = card.deepCopy();
            f.remove("Owner");
            list.add(f);
        }
        return list;
    }

    /** The challenge a search names ("HashTags:morningwalk" or "ReferenceID:id"), as the viewer's ChallengeInfo, or null. */
    JsonObject challengeInfo(String fq, String viewer) {
        if (fq == null || fq.indexOf(':') < 0) return null;
        String value = fq.substring(fq.indexOf(':') + 1).replace("#", "").trim();
        for (JsonObject c : store.all("challenges")) {
            if (!value.equalsIgnoreCase(str(c, "ReferenceID")) && !value.equalsIgnoreCase(str(c, "ChallengeHash").replace("#", ""))) continue;
            String ref = str(c, "ReferenceID");
            JsonObject info = new JsonObject();
            info.addProperty("ReferenceID", ref);
            info.addProperty("ChallengeType", 1);
            info.addProperty("Title", str(c, "ChallengeName"));
            info.addProperty("IsParticiapted", store.first("statuses", s -> same(str(s, "ProfileID"), viewer) && same(str(s, "ReferenceID"), ref)) != null);
            info.addProperty("ReferenceFeedID", ref + "_" + viewer);
            return info;
        }
        return null;
    }

    private static boolean open(JsonObject card) {
        int status = num(card, "Status");
        return status != 2 && status != 3 && status != 4 && status != 5 && status != 9;
    }

    // ---- guidance ----

    /** Whether the store holds no answer yet to a guidance tile's question. */
    private boolean unanswered(String viewer, String action) {
        JsonObject profile = store.get("activity", viewer);
        if ("GET_GENDER".equals(action)) return num(profile, "Sex") == 0;
        if ("FA_GET_DATE_OF_BIRTH".equals(action)) return str(profile, "DOB") == null;
        return true;
    }

    /** Closes an open guidance tile whose question the store now answers; opens the next when none is open. */
    private void guidance(String viewer) {
        for (JsonObject card : store.find("cards", x -> same(str(x, "Owner"), viewer) && str(x, "GuidanceAction") != null && open(x))) {
            if (!unanswered(viewer, str(card, "GuidanceAction"))) card.addProperty("Status", 2);
            else return;
        }
        for (String[] g : GUIDANCE) {
            String id = "guidance-" + g[0] + "_" + viewer;
            if (store.get("cards", id) != null || !unanswered(viewer, g[0])) continue;
            JsonObject card = card(id, viewer, "ixtevo-guide", "IxteVo", 2, 99);
            card.addProperty("GuidanceAction", g[0]);
            // a guidance tile stands in the feed from when the member joined
            String joined = str(store.get("activity", viewer), "CreateDate");
            if (joined != null) card.addProperty("CreateTime", joined);
            JsonObject content = content(g[1], 35, "#3F51B5");
            content.getAsJsonObject("Tittle").addProperty("InstructionText", g[2]);
            content.getAsJsonObject("Tittle").add("InstructionTextJson", texts(g[2]));
            content.getAsJsonObject("Tittle").addProperty("InstructionTextColor", "#FFFFFF");
            JsonObject action = new JsonObject();
            action.addProperty("ActionID", g[0]);
            action.addProperty("ActionBtnText", g[2]);
            action.add("ActionBtnTextJson", texts(g[2]));
            action.addProperty("IsActionable", true);
            content.add("Action", action);
            card.getAsJsonArray("FeedContents").add(content);
            store.put("cards", id, card);
            return;
        }
    }

    /** Body: ProfileFeed (pID or ProfileID the member): the open guidance tile is done and the next one made. */
    private JsonObject activateNext(JsonObject b) {
        String viewer = str(b, "pID") != null ? str(b, "pID") : str(b, "ProfileID");
        if (viewer == null || store.get("activity", viewer) == null) return fail(6, "No profile with this id");
        for (JsonObject card : store.find("cards", x -> same(str(x, "Owner"), viewer) && str(x, "GuidanceAction") != null && open(x))) {
            card.addProperty("Status", 2);
        }
        guidance(viewer);
        return ok();
    }

    /** Body: the ProfileFeed a member acted on: its Status and TopAction are kept. */
    private JsonObject update(JsonObject b) {
        JsonObject card = store.get("cards", str(b, "ProfileFeedId"));
        if (card == null) return fail(35, "No such feed");
        card.addProperty("Status", num(b, "Status"));
        card.addProperty("TopAction", num(b, "TopAction"));
        return ok();
    }

    // ---- ranks, badges, challenges ----

    /** The step rank card of the newest day of the member's stored steps, made once a day and kept up to date. */
    private void rank(String viewer) {
        JsonObject body = new JsonObject();
        body.addProperty("EntityID", viewer);
        body.addProperty("Total_Rows", 1);
        JsonArray all = health.stepRanks(body).getAsJsonArray("AllRanksInfo");
        if (all == null || all.size() == 0) return;
        JsonObject ranks = all.get(0).getAsJsonObject();
        String id = "rank-" + str(ranks, "RankDate").substring(0, 10) + "_" + viewer;
        JsonObject card = store.get("cards", id);
        if (card == null) {
            card = card(id, viewer, viewer, name(viewer), 1, 16);
            card.addProperty("CreateTime", str(ranks, "RankStartDate"));
            store.put("cards", id, card);
        }
        card.addProperty("EventContent", ranks.toString());
    }

    /** A badge tile of an earned badge, its share shown to the member (the tile's source). */
    private void badge(String viewer, JsonObject badge) {
        String id = "badge-" + str(badge, "ID") + "_" + viewer;
        if (store.get("cards", id) != null) return;
        JsonObject card = card(id, viewer, viewer, name(viewer), 1, 99);
        card.addProperty("CreateTime", str(badge, "CreateDate"));
        JsonObject item = badge.getAsJsonObject("BadgeContent");
        String name = item == null ? "a" : str(item.getAsJsonObject("Tittle"), "TitleText");
        JsonObject content = content("You earned the " + name + " badge", 22, "#3F51B5");
        content.getAsJsonObject("Tittle").addProperty("SubTitleText", name);
        content.getAsJsonObject("Tittle").add("SubTitleTextJson", texts(name));
        // the badge's picture (sequence 0), served under files/
        String picture = (item == null ? "badge" : str(item, "ID")) + ".png";
        try {
            if (store.get("files", picture) == null) Seed.file(store, picture, "image/png", Seed.png(0xF5A623));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject image = new JsonObject();
        image.addProperty("SequenceNumber", 0);
        image.addProperty("ResourceImage", picture);
        image.addProperty("ImageWidth", 96);
        image.addProperty("ImageHeight", 96);
        JsonArray images = new JsonArray();
        images.add(image);
        content.getAsJsonObject("TittleBackground").add("ImageResourceList", images);
        card.getAsJsonArray("FeedContents").add(content);
        store.put("cards", id, card);
    }

    /** A running challenge's announcement, a status of the challenge's profile; its top action joins it. */
    private void announce(String viewer, JsonObject challenge) {
        String ref = str(challenge, "ReferenceID");
        String id = ref + "_" + viewer;
        Date end = parse(str(challenge, "EndDate"));
        if (store.get("cards", id) != null || end != null && end.before(new Date())) return;
        JsonObject card = card(id, viewer, str(challenge, "ProfileID"), "IxteVo Challenges", 2, 1);
        card.addProperty("CreateTime", str(challenge, "CreateTime"));
        card.addProperty("ActivityText", "New challenge: " + str(challenge, "ChallengeName")
                + ". Post a photo of yours with " + str(challenge, "ChallengeHash") + " to join.");
        card.addProperty("SharingType", 1);
        card.addProperty("ReferenceID", ref);
        card.addProperty("ChallengeName", str(challenge, "ChallengeName"));
        card.addProperty("ChallengeHash", str(challenge, "ChallengeHash"));
        JsonArray tags = new JsonArray();
        tags.add(str(challenge, "ChallengeHash"));
        card.add("HashTags", tags);
        JsonObject content = content(str(challenge, "ChallengeName"), 0, "#3F51B5");
        JsonObject action = new JsonObject();
        action.addProperty("ActionID", "FA_POST_TO_GROUP");
        action.addProperty("ActionBtnText", "Join");
        action.add("ActionBtnTextJson", texts("Join"));
        content.add("Action", action);
        card.getAsJsonArray("FeedContents").add(content);
        store.put("cards", id, card);
    }

    // ---- helpers ----

    private String name(String profileId) {
        JsonObject sensitive = server.accounts.sensitiveOf(profileId);
        return sensitive != null && str(sensitive, "Name") != null ? str(sensitive, "Name") : str(store.get("activity", profileId), "Name");
    }

    /** A new card of the member's from source (its name and profile type: 1 a member, 2 the app's own). */
    private static JsonObject card(String id, String viewer, String source, String sourceName, int sourceType, int activityType) {
        JsonObject card = new JsonObject();
        card.addProperty("ProfileFeedId", id);
        card.addProperty("Owner", viewer);
        card.addProperty("ProfileID", viewer);
        card.addProperty("TargetProfileID", viewer);
        card.addProperty("SourceProfileID", source);
        card.addProperty("TimeLineLogID", id);
        card.addProperty("ActivityType", activityType);
        card.addProperty("FeedType", 1);
        card.addProperty("CreateTime", now());
        card.addProperty("ModifiedTime", now());
        card.addProperty("TopAction", 0);
        card.addProperty("Status", 0);
        JsonObject info = new JsonObject();
        info.addProperty("ID", source);
        info.addProperty("Type", sourceType);
        info.addProperty("Name", sourceName);
        card.add("SourceProfileInfo", info);
        card.add("FeedContents", new JsonArray());
        return card;
    }

    /** A feed content with its title and background colour, of the given tile template. */
    private static JsonObject content(String title, int template, String color) {
        JsonObject c = new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("TitleText", title);
        t.add("TitleTextJson", texts(title));
        t.addProperty("TitleTextColor", "#FFFFFF");
        c.add("Tittle", t);
        JsonObject background = new JsonObject();
        background.addProperty("FeedBgRefColor", color);
        background.addProperty("FeedTileTemplateID", template);
        c.add("TittleBackground", background);
        return c;
    }

    /** A text for every language, unit and sex (JsonItem name "en_0_0"). */
    private static JsonArray texts(String value) {
        JsonObject item = new JsonObject();
        item.addProperty("Name", "en_0_0");
        item.addProperty("Value", value);
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }
}
