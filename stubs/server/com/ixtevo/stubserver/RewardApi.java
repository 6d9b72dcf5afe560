/*
 * Binds reward, coin, badge, wish-list and challenge actions to server routes, after seeding
 * rewards and store items into empty tables. Every handler works on JSON records in the shared
 * store. The wallet reader builds a zero record when none is stored and recounts TotalBadge from
 * the badges table on each read. The coin adder writes that record back. Issuing a badge and
 * redeeming a reward both compare the wallet's TotalWalletScore with the item's CostScore before
 * subtracting it. The feed lister marks wished rewards, filters by the query's dates, sorts newest
 * first by comparing CreateTime strings, then pages by Start_Rows and Total_Rows.
 */
package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Coins, badges, rewards and challenges. A member's coins are the "wallets" record of the profile
 * (TotalWalletScore, TotalActivityScore): api/ActivityTrackingController/AddProfileActivityPoints
 * earns POINTS_PER_TASK a task, IssueBadgeToPeople spends the store item's CostScore and gives the
 * receiver the badge, api/Rewards/RedeemAReward spends the reward's CostScore (ResponseCode 53 when
 * the coins are too few, 56 when already redeemed). Rewards are ProfileFeeds (FeedContents[TopAction]
 * holds CostScore). Tables "wallets" and "wishes" by ProfileID, "badges" by ID, "storeItems" by ID,
 * "rewards" by ProfileFeedId, "redeems" by ID, "challenges" by ReferenceID (EndDate).
 */
final class RewardApi {
    static final int POINTS_PER_TASK = 10;
    private final StubServer server;
    private final Store store;

    RewardApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        seed();
        String a = "ActivityTrackingController";
        server.route(a, "GetProfileStats", b -> ok(wallet(str(b, "ProfileID"))));
        server.route(a, "AddProfileActivityPoints", this::addPoints);
        server.route(a, "GetStoreItems", b -> list("FeedContentList", store.all("storeItems")));
        server.route(a, "IssueBadgeToPeople", this::issue);
        server.route(a, "GetProfileBadges", this::badges);
        server.route(a, "GetProfileAllBadges", this::badges);
        server.route(a, "GetAllAchievementsCount", this::counts);
        String r = "Rewards";
        server.route(r, "GetLatestRewards", b -> feeds(b, store.all("rewards")));
        server.route(r, "GetMyWishList", b -> feeds(b, store.find("rewards", f -> wishes(viewer(b)).contains(str(f, "ProfileFeedId")))));
        server.route(r, "GetRedeemHistory", this::history);
        server.route(r, "AddRewardInWishList", b -> wish(b, true));
        server.route(r, "RemoveRewardFromWishList", b -> wish(b, false));
        server.route(r, "IsRedeemable", b -> redeem(b, false));
        server.route(r, "RedeemAReward", b -> redeem(b, true));
        server.route("ProfileFeed", "GetChallengeParticipationInfo", this::challenge);
    }

    /** A fresh store gets a few rewards and store items to spend coins on. */
    private void seed() {
        if (store.table("rewards").size() == 0) {
            Object[][] rewards = {{"reward-coffee", "Coffee voucher", 50, false}, {"reward-bottle", "Water bottle", 120, true},
                    {"reward-gym", "Gym day pass", 300, false}};
            for (Object[] o : rewards) {
                JsonObject f = new JsonObject();
                f.addProperty("ProfileFeedId", (String) o[0]);
                f.addProperty("CreateTime", now());
                f.addProperty("Shippable", (Boolean) o[3]);
                f.addProperty("TopAction", 0);
                f.addProperty("ActivityType", 99); // a dynamic feed: 99 + tile template 33 is the coin reward tile
                // the rewards come from the app's own reward profile (a feed without a source is dropped by the app)
                f.addProperty("SourceProfileID", "ixtevo-rewards");
                JsonObject source = new JsonObject();
                source.addProperty("ID", "ixtevo-rewards");
                source.addProperty("Type", 2);
                source.addProperty("Name", "IxteVo Rewards");
                f.add("SourceProfileInfo", source);
                JsonArray contents = new JsonArray();
                contents.add(content((String) o[0], (String) o[1], (Integer) o[2], "FA_REDEEM_REWARD"));
                f.add("FeedContents", contents);
                store.put("rewards", (String) o[0], f);
            }
        }
        if (store.table("storeItems").size() == 0) {
            Object[][] items = {{"badge-star", "Star", 20}, {"badge-heart", "Heart", 40}, {"badge-trophy", "Trophy", 100}};
            for (Object[] o : items) store.put("storeItems", (String) o[0], content((String) o[0], (String) o[1], (Integer) o[2], null));
        }
    }

    /** A badge or reward content: its name as the app shows it (SubTitleText, SubTitleTextJson), with its colours. */
    private static JsonObject content(String id, String title, int cost, String action) {
        JsonObject c = new JsonObject();
        c.addProperty("ID", id);
        c.addProperty("CostScore", cost);
        JsonObject t = new JsonObject();
        t.addProperty("TitleText", title);
        t.addProperty("SubTitleText", title);
        t.add("SubTitleTextJson", texts(title));
        for (String k : new String[]{"TitleTextColor", "SubTitleTextColor", "DescriptionTextColor"}) t.addProperty(k, "#FFFFFF");
        c.add("Tittle", t);
        JsonObject tile = new JsonObject();
        tile.addProperty("FeedBgRefColor", "#3F51B5");
        c.add("TittleBackground", tile);
        if (action != null) {
            JsonObject a = new JsonObject();
            a.addProperty("ActionID", action);
            a.addProperty("ActionBtnText", "Redeem");
            a.add("ActionBtnTextJson", texts("Redeem"));
            a.addProperty("ActionBtnTextColor", "#FFFFFF");
            a.addProperty("ActionBtnColor", "#F5A623");
            c.add("Action", a);
            tile.addProperty("FeedTileTemplateID", 33);
        }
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

    private JsonObject wallet(String profileId) {
        JsonObject w = store.get("wallets", profileId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("ProfileID", profileId);
            w.addProperty("TotalWalletScore", 0);
            w.addProperty("TotalActivityScore", 0);
        }
        w.addProperty("TotalBadge", store.find("badges", x -> same(str(x, "ProfileID"), profileId)).size());
        return w;
    }

    private void addCoins(String profileId, int coins) {
        JsonObject w = wallet(profileId);
        w.addProperty("TotalWalletScore", num(w, "TotalWalletScore") + coins);
        if (coins > 0) w.addProperty("TotalActivityScore", num(w, "TotalActivityScore") + coins);
        store.put("wallets", profileId, w);
    }

    /** Body: NotifyRankModel (ProfileID, TaskType). */
    private JsonObject addPoints(JsonObject b) {
        String id = str(b, "ProfileID");
        if (id == null) return fail(1, "ProfileID missing");
        addCoins(id, POINTS_PER_TASK);
        return ok(wallet(id));
    }

    /** Body: ID (store item), ConfigID, IssuerID (who pays), ProfileID (who gets it), IssuerRelation, CustomDescription. */
    private JsonObject issue(JsonObject b) {
        JsonObject item = store.get("storeItems", str(b, "ID"));
        String issuer = str(b, "IssuerID"), receiver = str(b, "ProfileID");
        if (item == null || issuer == null || receiver == null) return fail(1, "Unknown item or profile");
        int cost = num(item, "CostScore");
        if (num(wallet(issuer), "TotalWalletScore") < cost) return fail(53, "Not enough coins");
        addCoins(issuer, -cost);
        JsonObject badge = new JsonObject();
        String id = newId();
        badge.addProperty("ID", id);
        badge.addProperty("ProfileID", receiver);
        badge.addProperty("CallerID", issuer);
        badge.add("BadgeContent", item.deepCopy());
        badge.addProperty("BadgeCategory", 1);
        badge.addProperty("BadgeTypeCount", 1);
        badge.addProperty("CreateDate", now());
        copyIf(b, badge, "IssuerRelation", "CustomDescription");
        store.put("badges", id, badge);
        // the receiver is told by a badge push (type 39), the body naming the badge
        JsonObject push = new JsonObject(), body = new JsonObject();
        push.addProperty("ReceiverProfileID", receiver);
        push.addProperty("SenderProfileID", issuer);
        push.addProperty("NotificationType_2", 39);
        push.addProperty("IsVisibleInDevice", true);
        body.addProperty("SourceID", id);
        body.addProperty("BodyText", "You received the " + str(item.getAsJsonObject("Tittle"), "TitleText") + " badge");
        push.add("Body", body);
        NotifyApi.push(store, push);
        return ok();
    }

    /** Body: CallerID (who asks), ProfileID (whose badges). Answers ProfileBadges. */
    private JsonObject badges(JsonObject b) {
        String whose = str(b, "ProfileID");
        JsonObject o = list("ProfileBadgeList", store.find("badges", x -> same(str(x, "ProfileID"), whose)));
        o.addProperty("TotalActivityPoints", num(wallet(whose), "TotalActivityScore"));
        return o;
    }

    /** Body: FamProfiles (FamProfileList of ProfileID). Answers BadgeTropiesCount. */
    private JsonObject counts(JsonObject b) {
        JsonArray out = new JsonArray();
        JsonElement fams = b.get("FamProfileList");
        if (fams != null && fams.isJsonArray()) {
            for (JsonElement e : fams.getAsJsonArray()) {
                String id = e.isJsonObject() ? str(e.getAsJsonObject(), "ProfileID") : null;
                if (id == null) continue;
                JsonObject w = wallet(id);
                JsonObject c = new JsonObject();
                c.addProperty("ProfileID", id);
                c.addProperty("BadgeCount", num(w, "TotalBadge"));
                c.addProperty("TrophyCount", 0);
                c.addProperty("TotalActivityPoints", num(w, "TotalActivityScore"));
                out.add(c);
            }
        }
        JsonObject o = ok();
        o.add("BadgeTropiesCount", out);
        return o;
    }

    private static String viewer(JsonObject b) {
        for (String k : new String[]{"EntityID", "ProfileID", "pID"}) if (str(b, k) != null) return str(b, k);
        return null;
    }

    private List<String> wishes(String viewer) {
        List<String> ids = new ArrayList<>();
        JsonObject w = store.get("wishes", viewer);
        if (w != null) for (JsonElement e : w.getAsJsonArray("ProfileFeedIds")) ids.add(e.getAsString());
        return ids;
    }

    /** Body: the reward's ProfileFeed (ProfileFeedId, pID). */
    private JsonObject wish(JsonObject b, boolean add) {
        String viewer = viewer(b), id = str(b, "ProfileFeedId");
        if (viewer == null || id == null) return fail(1, "ProfileFeedId or pID missing");
        List<String> ids = wishes(viewer);
        ids.remove(id);
        if (add) ids.add(id);
        JsonObject w = new JsonObject();
        JsonArray a = new JsonArray();
        for (String s : ids) a.add(s);
        w.add("ProfileFeedIds", a);
        store.put("wishes", viewer, w);
        return ok();
    }

    /** The redeemed rewards of the viewer, each with its RedeemStat fields. */
    private JsonObject history(JsonObject b) {
        String viewer = viewer(b);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.find("redeems", x -> same(str(x, "pID"), viewer))) {
            JsonObject reward = store.get("rewards", str(r, "ProfileFeedId"));
            if (reward == null) continue;
            JsonObject f = reward.deepCopy();
            f.addProperty("CreateTime", str(r, "RedeemDate"));
            f.add("RedeemStat", r.deepCopy());
            f.getAsJsonArray("FeedContents").get(num(f, "TopAction")).getAsJsonObject().getAsJsonObject("Action")
                    .addProperty("ActionID", "FA_SHOW_REDEEM_HISTORY");
            list.add(f);
        }
        return feeds(b, list);
    }

    /** SearchParameterLight paging: newest first, AdditionalQuery StartDate (newer than) / EndDate (older than). */
    private JsonObject feeds(JsonObject b, List<JsonObject> all) {
        String viewer = viewer(b);
        List<String> wished = wishes(viewer);
        Date start = parse(attribute(b, "StartDate")), end = parse(attribute(b, "EndDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : all) {
            Date t = parse(str(f, "CreateTime"));
            if (start != null && t != null && !t.after(start)) continue;
            if (end != null && t != null && !t.before(end)) continue;
            JsonObject c = f.deepCopy();
            c.addProperty("IsInWishList", wished.contains(str(f, "ProfileFeedId")));
            list.add(c);
        }
        list.sort((x, y) -> String.valueOf(str(y, "CreateTime")).compareTo(String.valueOf(str(x, "CreateTime"))));
        int from = (int) Math.min(Math.max(0, lng(b, "Start_Rows")), list.size());
        long rows = lng(b, "Total_Rows");
        List<JsonObject> page = list.subList(from, rows <= 0 ? list.size() : (int) Math.min(list.size(), from + rows));
        JsonObject o = list("ProfileFeedList", page);
        o.addProperty("Count", list.size());
        if (!page.isEmpty()) {
            o.addProperty("CurrentListLatestDate", str(page.get(0), "CreateTime"));
            o.addProperty("CurrentListOldestDate", str(page.get(page.size() - 1), "CreateTime"));
        }
        return o;
    }

    /**
     * Body: ProfileFeedId, pID (and for a redeem CreateTime, ShippingAddress). Answers a RedeemStat;
     * Success false with ResponseCode 53 when the member's coins are fewer than the reward's
     * CostScore, 56 when the member redeemed it already. A redeem spends the coins.
     */
    private JsonObject redeem(JsonObject b, boolean spend) {
        String viewer = str(b, "pID"), id = str(b, "ProfileFeedId");
        JsonObject reward = store.get("rewards", id);
        if (viewer == null || reward == null) return fail(1, "Unknown reward");
        JsonObject stat = new JsonObject();
        stat.addProperty("ProfileFeedId", id);
        if (reward.has("Shippable") && reward.get("Shippable").getAsBoolean()) {
            JsonArray countries = new JsonArray();
            for (JsonObject c : store.all("countries")) countries.add(str(c, "CountryCode"));
            stat.add("ShippableCountries", countries);
        }
        int cost = num(reward.getAsJsonArray("FeedContents").get(num(reward, "TopAction")).getAsJsonObject(), "CostScore");
        if (store.first("redeems", x -> same(str(x, "pID"), viewer) && same(str(x, "ProfileFeedId"), id)) != null)
            return merge(fail(56, "Already redeemed"), stat);
        if (num(wallet(viewer), "TotalWalletScore") < cost) return merge(fail(53, "Not enough coins"), stat);
        if (!spend) return ok(stat);
        addCoins(viewer, -cost);
        String rid = newId();
        stat.addProperty("ID", rid);
        stat.addProperty("pID", viewer);
        stat.addProperty("RedeemDate", now());
        stat.addProperty("CreateTime", str(b, "CreateTime"));
        stat.addProperty("Status", 1);
        if (b.has("ShippingAddress") && b.get("ShippingAddress").isJsonObject()) {
            stat.add("ShippingAddress", b.get("ShippingAddress"));
            stat.addProperty("Carrier", "Post");
            stat.addProperty("TrackingNumber", rid.substring(0, 8).toUpperCase());
            stat.addProperty("EstimatedDelivery", format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
        } else {
            stat.addProperty("RedeemedCode", rid.substring(0, 8).toUpperCase());
        }
        store.put("redeems", rid, stat);
        return ok(stat);
    }

    /** Body: ProfileFeed with TargetProfileID and ReferenceID. 63: the challenge ended, 64: the profile posted to it already. */
    private JsonObject challenge(JsonObject b) {
        String profile = str(b, "TargetProfileID"), ref = str(b, "ReferenceID");
        JsonObject c = store.get("challenges", ref);
        Date end = c == null ? null : parse(str(c, "EndDate"));
        if (end != null && end.before(new Date())) return answer(63, "Challenge expired");
        if (store.first("statuses", s -> same(str(s, "ProfileID"), profile) && same(str(s, "ReferenceID"), ref)) != null)
            return answer(64, "Already participated");
        return ok();
    }

    // ---- helpers ----

    private static JsonObject list(String name, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        JsonObject o = ok();
        o.add(name, a);
        return o;
    }

    /** Success with a ResponseCode other than 0: the request was understood and refused. */
    private static JsonObject answer(int code, String message) {
        JsonObject o = ok();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        return o;
    }

    private static void copyIf(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (str(from, k) != null) to.addProperty(k, str(from, k));
    }

    private static String attribute(JsonObject b, String name) {
        JsonElement q = b.get("AdditionalQuery");
        if (q == null || !q.isJsonArray()) return null;
        for (JsonElement e : q.getAsJsonArray())
            if (e.isJsonObject() && name.equals(str(e.getAsJsonObject(), "Name"))) return str(e.getAsJsonObject(), "Value");
        return null;
    }
}
