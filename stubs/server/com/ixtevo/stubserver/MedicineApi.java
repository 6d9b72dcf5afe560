package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * The medicine database, missed doses and medical records: api/Medicine/GetAllZippedMedicine (the
 * medicines of a country, a page at a time), api/TimeLine/SaveMissedMedication (a missed dose
 * becomes a timeline log of its owner) and api/MedicalRecord/* (visits and records are entities,
 * record details and comments are events, all kept as the app sends them). Tables: "medicines" by
 * MedicineID (seeded when empty), "timeline" (missed doses) by TimeLineLogID, "mrEntities" by EntityID, "mrEvents"
 * by EventID.
 */
final class MedicineApi {
    private final StubServer server;
    private final Store store;

    MedicineApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        if (store.table("medicines").size() == 0) {
            String[][] seed = {{"USA", "Tylenol", "Acetaminophen", "500mg", "McNeil"}, {"USA", "Advil", "Ibuprofen", "200mg", "Pfizer"},
                    {"USA", "Lipitor", "Atorvastatin", "10mg", "Pfizer"}, {"GBR", "Panadol", "Paracetamol", "500mg", "GSK"},
                    {"GBR", "Nurofen", "Ibuprofen", "200mg", "Reckitt"}, {"IND", "Crocin", "Paracetamol", "650mg", "GSK"}};
            for (String[] m : seed) {
                JsonObject o = new JsonObject();
                String id = newId();
                o.addProperty("MedicineID", id);
                o.addProperty("CountryCode", m[0]);
                o.addProperty("BrandName", m[1]);
                o.addProperty("DrugName", m[2]);
                o.addProperty("Composition", m[3]);
                o.addProperty("Manufacturer", m[4]);
                o.addProperty("Packaging", "");
                o.addProperty("MedicineInfoExists", false);
                o.addProperty("MedicineInfo", "");
                o.addProperty("UserDefined", false);
                store.put("medicines", id, o);
            }
        }
    }

    void register() {
        server.route("Medicine", "GetAllZippedMedicine", this::getAllMedicine);
        server.route("TimeLine", "SaveMissedMedication", this::saveMissedMedication);
        server.route("Search", "GetAllEntities", this::allEntities);
        String c = "MedicalRecord";
        server.route(c, "SaveMedicalVisit", this::saveEntity);
        server.route(c, "SaveMedicalRecord", this::saveEntity);
        server.route(c, "SaveMedicalRecordDetails", this::saveEvent);
        server.route(c, "SaveComment", this::saveEvent);
        server.route(c, "GetEntityIDs", b -> entities(b, null));
        server.route(c, "GetMedicalVisits", b -> entities(b, "a54b4b7f-2e22-47b5-b712-82a46dc0dcc9"));
        server.route(c, "GetMedicalRecords", b -> entities(b, "75e1a28f-2d96-4e5e-a0ca-f4173062293f"));
        server.route(c, "GetAMedicalVisit", this::getEntity);
        server.route(c, "GetAMedicalRecord", this::getEntity);
        server.route(c, "GetMedicalRecordDetails", this::events);
        server.route(c, "GetComments", this::events);
        server.route(c, "GetAMedicalRecordDetailsWithRegularData", this::getEvent);
        server.route(c, "GetAMedicalRecordDetailsWithThumbData", this::getEvent);
        server.route(c, "GetAComment", this::getEvent);
    }

    /**
     * Body: a SearchParameterLight whose fq_String starts "CountryCode:XXX" and may hold
     * "UserID:id" (that user's own medicines count too); Start_Rows and Total_Rows page the list.
     * Answers TotalCount and LiMedicineInfo.
     */
    private JsonObject getAllMedicine(JsonObject b) {
        String fq = str(b, "fq_String");
        Matcher country = Pattern.compile("CountryCode:\\s*(\\w+)").matcher(fq == null ? "" : fq);
        Matcher user = Pattern.compile("UserID:([\\w-]+)\\)").matcher(fq == null ? "" : fq);
        String code = country.find() ? country.group(1) : null;
        String userId = user.find() ? user.group(1) : null;
        List<JsonObject> all = store.find("medicines", m -> same(str(m, "CountryCode"), code)
                && (str(m, "UserID") == null || same(str(m, "UserID"), userId)));
        all.sort((x, y) -> String.valueOf(str(x, "BrandName")).compareToIgnoreCase(String.valueOf(str(y, "BrandName"))));
        int start = (int) lng(b, "Start_Rows");
        int rows = b.has("Total_Rows") ? num(b, "Total_Rows") : 1000;
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + rows; i++) page.add(all.get(i));
        JsonObject r = ok();
        r.addProperty("TotalCount", all.size());
        r.add("LiMedicineInfo", page);
        return r;
    }

    /**
     * Body: ProfileID, MedicationID, MedicationName, ScheduleDate and ScheduledTime of a dose the
     * owner let pass. Stored as a timeline log of the owner, whose circle members get a push (type 21);
     * answers its TimeLineLogID.
     */
    private JsonObject saveMissedMedication(JsonObject b) {
        String pid = str(b, "ProfileID");
        if (pid == null || str(b, "MedicationID") == null) return fail(19, "ProfileID and MedicationID are required");
        JsonObject log = data(b);
        String id = newId();
        log.addProperty("TimeLineLogID", id);
        log.addProperty("CreateDate", now());
        store.put("timeline", id, log);
        // each member of the owner's circle is told by a missed-medication push (type 21), the body naming the log
        for (JsonObject fam : store.find("fams", f -> same(str(f, "ProfileID"), pid) && num(f, "Status") == FamApi.CONNECTED)) {
            JsonObject push = new JsonObject(), body = new JsonObject();
            push.addProperty("ReceiverProfileID", str(fam, "FamID"));
            push.addProperty("SenderProfileID", pid);
            push.addProperty("NotificationType_2", 21);
            push.addProperty("IsVisibleInDevice", true);
            body.addProperty("ProfileID", pid);
            body.addProperty("SourceID", id);
            push.add("Body", body);
            NotifyApi.push(store, push);
        }
        log("missed dose of " + str(b, "MedicationName") + " by " + pid + " at " + str(b, "ScheduleDate") + " " + str(b, "ScheduledTime"));
        JsonObject r = ok();
        r.addProperty("TimeLineLogID", id);
        return r;
    }

    /**
     * Body: a SearchParameterLight with EntityTypeID and fq_String "Name:value" (an attribute, the
     * medications' "UserID:id"). Answers LightEntitieList: the entities saved through
     * api/Entity/SaveEntityLight (table "entities") of that type whose attribute has that value.
     */
    private JsonObject allEntities(JsonObject b) {
        String type = str(b, "EntityTypeID");
        String fq = str(b, "fq_String");
        int colon = fq == null ? -1 : fq.indexOf(':');
        String name = colon < 0 ? null : fq.substring(0, colon).trim();
        String value = colon < 0 ? null : fq.substring(colon + 1).trim();
        List<JsonObject> found = store.find("entities", e -> (type == null || same(str(e, "EntityTypeID"), type))
                && (name == null || same(attribute(e, name), value)));
        int start = (int) lng(b, "Start_Rows");
        int rows = b.has("Total_Rows") ? num(b, "Total_Rows") : found.size();
        JsonArray list = new JsonArray();
        for (int i = start; i < found.size() && i < start + rows; i++) list.add(found.get(i));
        JsonObject r = ok();
        r.add("LightEntitieList", list);
        return r;
    }

    /** Body: an EntityLight (visit or record); stored by EntityID as sent. */
    private JsonObject saveEntity(JsonObject b) {
        String id = str(b, "EntityID");
        if (id == null) return fail(19, "EntityID missing");
        JsonObject e = data(b);
        e.addProperty("ModifiedDate", now());
        store.put("mrEntities", id, e);
        return ok();
    }

    /** Body: an EventLight (record details or a comment) on EntityID; stored by EventID as sent. */
    private JsonObject saveEvent(JsonObject b) {
        String id = str(b, "EventID");
        if (id == null) return fail(19, "EventID missing");
        store.put("mrEvents", id, data(b));
        return ok();
    }

    /** Answers LightEntitieList: the entities of ProfileID (or EntityID), of one type when given. */
    private JsonObject entities(JsonObject b, String typeId) {
        String owner = str(b, "ProfileID") != null ? str(b, "ProfileID") : str(b, "EntityID");
        String type = typeId != null ? typeId : str(b, "EntityTypeID");
        JsonArray list = new JsonArray();
        for (JsonObject e : store.all("mrEntities")) {
            if (type != null && !same(str(e, "EntityTypeID"), type)) continue;
            if (owner != null && !owner.equalsIgnoreCase(attribute(e, "ProfileID")) && !same(str(e, "EntityID"), owner)) continue;
            list.add(e);
        }
        JsonObject r = ok();
        r.add("LightEntitieList", list);
        return r;
    }

    private JsonObject getEntity(JsonObject b) {
        JsonObject e = store.get("mrEntities", str(b, "EntityID"));
        return e == null ? fail(404, "No such entity") : ok(e);
    }

    /** Answers LightEventList: the events of EventTypeID on EntityID. */
    private JsonObject events(JsonObject b) {
        String entity = str(b, "EntityID");
        String type = str(b, "EventTypeID");
        JsonArray list = new JsonArray();
        for (JsonObject e : store.find("mrEvents", e -> same(str(e, "EntityID"), entity) && (type == null || same(str(e, "EventTypeID"), type)))) {
            list.add(e);
        }
        JsonObject r = ok();
        r.add("LightEventList", list);
        return r;
    }

    private JsonObject getEvent(JsonObject b) {
        JsonObject e = store.get("mrEvents", str(b, "EventID"));
        return e == null ? fail(404, "No such event") : ok(e);
    }

    /** The Value of the named attribute of an EntityLight, or null. */
    private static String attribute(JsonObject entity, String name) {
        JsonElement list = entity.get("Attributes");
        if (list == null || !list.isJsonArray()) return null;
        for (JsonElement a : list.getAsJsonArray()) {
            if (a.isJsonObject() && name.toLowerCase(Locale.ROOT).equals(String.valueOf(str(a.getAsJsonObject(), "Name")).toLowerCase(Locale.ROOT))) {
                return str(a.getAsJsonObject(), "Value");
            }
        }
        return null;
    }
}
