package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Activity profiles and what hangs on them: api/Profile (the activity profile, app settings,
 * introducer codes, avatars), api/DependentProfile (who keeps whose dependent profile),
 * api/Medicine/GetAllCountries and api/FeelingOutline. Tables: "activity" by ProfileID (the app's
 * Profile less its personal data), "settings" by AppSettingID, "relations" by
 * PrimaryProfileID|DependentProfileID, "timeline", and the seeded "countries", "outlines", "avatars".
 */
final class ProfileApi {
    /** Profile fields the activity store does not keep: they belong to the sensitive server. */
    static final String[] PERSONAL = {"Name", "AboutMe", "ProfilePhoto", "Phone", "Email", "FBID", "TwitterID", "EncKey",
            "PublicKey", "PrivateKey", "rsaKeys", "SensitiveID", "Password", "IDToken", "SecurityCode", "SecurityCodeCreateTime"};

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    ProfileApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String c = "Profile";
        server.route(c, "SaveActivityProfile", this::saveActivityProfile);
        server.route(c, "UpdateActivityProfile", this::updateActivityProfile);
        server.route(c, "UpdateActivityProfileSNSID", this::updateActivityProfile);
        server.route(c, "UpdateDeviceToken", this::updateActivityProfile);
        server.route(c, "GetAActivityProfileByActivityProfileId", this::getActivityProfile);
        server.route(c, "GetProfile", this::getProfile);
        server.route(c, "DeleteProfileEndpoint", this::deleteEndpoint);
        server.route(c, "GetIntroducerAgentCode", this::getIntroducerAgentCode);
        server.route(c, "SaveIntroducerAgentCode", this::saveIntroducerAgentCode);
        server.route(c, "GetIndroducedPersonsCount", this::getIntroducedCount);
        server.route(c, "GetListOfAppSettings", this::getListOfAppSettings);
        server.route(c, "GetAppSettings", this::getAppSettings);
        server.route(c, "SaveAppSetting", this::saveAppSetting);
        server.route(c, "UpdateAppSetting", this::saveAppSetting);
        server.route(c, "DeleteAppSettings", this::deleteAppSettings);
        server.route(c, "GetAvators", this::getAvatars);
        server.route(c, "GenerateTimelineLogsForProfileDataChanges", this::timelineLogs);
        c = "DependentProfile";
        server.route(c, "AddDependentProfileInfo", this::saveRelation);
        server.route(c, "UpdateDependentProfile", this::saveRelation);
        server.route(c, "DeleteDependentProfile", this::deleteRelation);
        server.route(c, "GetDependentProfileListByID", b -> relations("PrimaryProfileID", str(b, "PrimaryProfileID")));
        server.route(c, "GetPrimaryProfileListByDependentProfileID", b -> relations("DependentProfileID", str(b, "DependentProfileID")));
        server.route("Medicine", "GetAllCountries", this::getAllCountries);
        server.route("FeelingOutline", "GetFeelingsOutlines", this::getFeelingsOutlines);
        server.route("BinaryData", "UploadFile", b -> {
            JsonObject r = ok();
            r.add("Files", b.get("Files"));
            return r;
        });
    }

    // ---- Profile ----

    /** Body: the activity part of a Profile (ProfileID, DOB, Sex, region, language, device...). */
    private JsonObject saveActivityProfile(JsonObject b) {
        String pid = str(b, "ProfileID");
        if (pid == null) return fail(19, "ProfileID missing");
        JsonObject a = store.get("activity", pid);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("CreateDate", now());
            store.put("activity", pid, a);
        }
        merge(a, b, PERSONAL);
        if (num(a, "Status") < 2) a.addProperty("Status", 2);
        return ok(a);
    }

    /** Body: Profile with ProfileID and the changed activity fields. */
    private JsonObject updateActivityProfile(JsonObject b) {
        JsonObject a = store.get("activity", str(b, "ProfileID"));
        if (a == null) return fail(6, "No profile with this id");
        // the member's circle is told of a new about-me text (push 56)
        if (str(b, "AboutMe") != null && !str(b, "AboutMe").equals(str(a, "AboutMe"))) NotifyApi.toCircle(store, str(b, "ProfileID"), 56);
        merge(a, b, PERSONAL);
        return ok(a);
    }

    /** Body: Profile with ProfileID: a member's, or a public group's or channel's. */
    private JsonObject getActivityProfile(JsonObject b) {
        JsonObject a = store.get("activity", str(b, "ProfileID"));
        if (a == null) a = store.get("groups", str(b, "ProfileID"));
        return a == null ? fail(6, "No profile with this id") : ok(a);
    }

    /** Body: Profile with ProfileID; answers the whole profile: activity and personal data. */
    private JsonObject getProfile(JsonObject b) {
        String pid = str(b, "ProfileID");
        JsonObject a = store.get("activity", pid);
        JsonObject s = server.accounts.sensitiveOf(pid);
        if (a == null && s == null) return fail(6, "No profile with this id");
        JsonObject r = ok(s == null ? null : server.accounts.view(s));
        if (a != null) merge(r, a);
        r.addProperty("ProfileID", pid);
        return r;
    }

    /** Body: {ProfileID}: the device signed out, so pushes stop. */
    private JsonObject deleteEndpoint(JsonObject b) {
        JsonObject a = store.get("activity", str(b, "ProfileID"));
        if (a == null) return fail(6, "No profile with this id");
        a.remove("SNSID");
        return ok();
    }

    /** Body: Profile with ProfileID; answers its ProfileAgentCode (made on first ask) and HowManyIntroduced. */
    private JsonObject getIntroducerAgentCode(JsonObject b) {
        String pid = str(b, "ProfileID");
        JsonObject a = store.get("activity", pid);
        if (a == null) return fail(6, "No profile with this id");
        if (lng(a, "ProfileAgentCode") == 0) {
            long code;
            do {
                code = 100000 + random.nextInt(900000);
            } while (agent(code) != null);
            a.addProperty("ProfileAgentCode", code);
        }
        JsonObject r = ok();
        r.addProperty("ProfileID", pid);
        r.addProperty("ProfileAgentCode", lng(a, "ProfileAgentCode"));
        r.addProperty("HowManyIntroduced", introduced(lng(a, "ProfileAgentCode")));
        return r;
    }

    private JsonObject agent(long code) {
        return store.first("activity", p -> lng(p, "ProfileAgentCode") == code);
    }

    private int introduced(long code) {
        return store.find("activity", p -> lng(p, "IntroducerAgentCode") == code).size();
    }

    /** Body: Profile with ProfileID and IntroducerAgentCode, the code of who introduced it (-1: nobody). */
    private JsonObject saveIntroducerAgentCode(JsonObject b) {
        JsonObject a = store.get("activity", str(b, "ProfileID"));
        if (a == null) return fail(6, "No profile with this id");
        long code = lng(b, "IntroducerAgentCode");
        JsonObject agent = code == -1 ? a : agent(code); // -1: nobody introduced this profile
        if (agent == a && code != -1) return fail(61, "A profile cannot introduce itself");
        if (agent == null) return fail(38, "No profile has this agent code");
        if (lng(a, "IntroducerAgentCode") != 0 && lng(a, "IntroducerAgentCode") != code) return fail(50, "Already introduced by another");
        a.addProperty("IntroducerAgentCode", code);
        return ok();
    }

    /** Body: Profile with ProfileAgentCode. */
    private JsonObject getIntroducedCount(JsonObject b) {
        JsonObject r = ok();
        r.addProperty("ProfileAgentCode", lng(b, "ProfileAgentCode"));
        r.addProperty("HowManyIntroduced", introduced(lng(b, "ProfileAgentCode")));
        return r;
    }

    // ---- app settings ----

    private static JsonObject settings(List<JsonObject> list) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : list) arr.add(o);
        JsonObject r = ok();
        r.add("ListAppSetting", arr);
        r.addProperty("TotalAppSettings", arr.size());
        return r;
    }

    /** Body: AppSettings whose ListAppSetting names the ProfileIDs; answers all their settings. */
    private JsonObject getListOfAppSettings(JsonObject b) {
        JsonArray asked = b.has("ListAppSetting") && b.get("ListAppSetting").isJsonArray() ? b.getAsJsonArray("ListAppSetting") : new JsonArray();
        return settings(store.find("settings", s -> {
            for (JsonElement e : asked) if (same(str(e.getAsJsonObject(), "ProfileID"), str(s, "ProfileID"))) return true;
            return false;
        }));
    }

    /** Body: AppSetting with ProfileID (and Settings_Key to narrow). */
    private JsonObject getAppSettings(JsonObject b) {
        String key = str(b, "Settings_Key");
        return settings(store.find("settings", s -> same(str(s, "ProfileID"), str(b, "ProfileID"))
                && (key == null || key.equals(str(s, "Settings_Key")))));
    }

    /** The stored setting b stands for: one per profile and key, and one per value for the medicine database countries. */
    private JsonObject findSetting(JsonObject b) {
        String key = str(b, "Settings_Key");
        boolean perValue = "SETTINGS_KEY_MEDICINE_DB_COUNTRY".equals(key);
        return store.first("settings", s -> same(str(s, "ProfileID"), str(b, "ProfileID")) && same(str(s, "Settings_Key"), key)
                && (!perValue || same(str(s, "Settings_Value"), str(b, "Settings_Value"))));
    }

    /** Body: AppSetting (ProfileID, Settings_Key, Settings_Value, Settings_Type, Created, Modified). */
    private JsonObject saveAppSetting(JsonObject b) {
        if (str(b, "ProfileID") == null || str(b, "Settings_Key") == null) return fail(19, "ProfileID and Settings_Key needed");
        JsonObject s = findSetting(b);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("AppSettingID", newId());
            s.addProperty("Created", now());
            store.put("settings", str(s, "AppSettingID"), s);
        }
        merge(s, b, "AppSettingID", "Created");
        s.addProperty("Modified", now());
        return ok(s);
    }

    /** Body: AppSetting naming ProfileID and Settings_Key (and the value, for multi-valued keys). */
    private JsonObject deleteAppSettings(JsonObject b) {
        JsonObject s = findSetting(b);
        if (s == null) return fail(35, "No such setting");
        store.remove("settings", str(s, "AppSettingID"));
        return ok();
    }

    /** Body: Profile with Sex; answers Avatars: AvatorList of picture paths under files/. */
    private JsonObject getAvatars(JsonObject b) {
        int sex = num(b, "Sex");
        JsonArray list = new JsonArray();
        for (JsonObject a : store.all("avatars")) if (num(a, "Sex") == 0 || num(a, "Sex") == sex) list.add(str(a, "ResourcePath"));
        JsonObject r = ok();
        r.add("AvatorList", list);
        return r;
    }

    /** Body: TimeLineLogs; keeps each TimeLineLog for the circle's timeline. */
    private JsonObject timelineLogs(JsonObject b) {
        if (b.has("TimeLineLogList") && b.get("TimeLineLogList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("TimeLineLogList")) {
                JsonObject log = data(e.getAsJsonObject());
                if (str(log, "ID") == null) log.addProperty("ID", newId());
                log.addProperty("CreateDate", now());
                store.put("timeline", str(log, "ID"), log);
            }
        }
        return ok();
    }

    // ---- DependentProfile ----

    /** Body: DependentProfileRelation (PrimaryProfileID, DependentProfileID, CreatorProfileID, SenderProfileID, Relation, OwnershipType). */
    private JsonObject saveRelation(JsonObject b) {
        String primary = str(b, "PrimaryProfileID"), dependent = str(b, "DependentProfileID");
        if (primary == null || dependent == null) return fail(19, "PrimaryProfileID and DependentProfileID needed");
        String id = primary + "|" + dependent;
        JsonObject r = store.get("relations", id);
        if (r == null) {
            r = new JsonObject();
            store.put("relations", id, r);
        }
        merge(r, b);
        return ok(r);
    }

    /** Body: DependentProfileRelation with PrimaryProfileID and DependentProfileID. */
    private JsonObject deleteRelation(JsonObject b) {
        JsonObject r = store.remove("relations", str(b, "PrimaryProfileID") + "|" + str(b, "DependentProfileID"));
        return r == null ? fail(35, "No such dependent profile") : ok(r);
    }

    /** Answers DependentProfiles: the relations whose field is value. */
    private JsonObject relations(String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject r : store.find("relations", x -> same(str(x, field), value))) list.add(r);
        JsonObject r = ok();
        r.add("DependentProfileList", list);
        return r;
    }

    // ---- reference data ----

    /** Answers MedicineCountries: the countries that have a medicine database. */
    private JsonObject getAllCountries(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.all("countries")) list.add(c);
        JsonObject r = ok();
        r.addProperty("Count", list.size());
        r.add("CountryList", list);
        return r;
    }

    /** Answers FeelingsOutlines: every feeling with its titles and picture, changed after ServerModifyDate when given. */
    private JsonObject getFeelingsOutlines(JsonObject b) {
        java.util.Date since = parse(str(b, "ServerModifyDate"));
        JsonArray list = new JsonArray();
        for (JsonObject o : store.all("outlines")) {
            java.util.Date changed = parse(str(o, "ServerModifyDate"));
            if (since == null || changed == null || changed.after(since)) list.add(o);
        }
        JsonObject r = ok();
        r.add("FeelingOulineList", list);
        r.addProperty("Count", list.size());
        return r;
    }
}
