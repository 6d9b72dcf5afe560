/*
 * Converts medical records between a flat model of fourteen string fields and the generic
 * EventLight form, where each field travels as a named attribute. On the read path,
 * getListOfMedicalRecordsData walks an EventsLight list and hands each event to
 * getMedicalRecordsDataFromEventLight, which matches attribute names against the KEYS constants.
 * On the write path, getEventLightFromVisitsData builds one event from the fields and appends one
 * attribute per field through addNewAttribute. Both directions use KEYS, so renaming a constant
 * changes the names that are written and also the names that are looked for. The class implements
 * Serializable, so whole instances can go through Java serialization.
 */
package com.ixtevo.android.models.medicalrecords.local;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the model class for Medical Records. It contains
 * constructors and few method to facilitate the functionality.
 */
public class MedicalRecords implements Serializable {

    /**
     * On write this value becomes both the event id and the entity id, and is also stored as its
     * own attribute; on read it comes only from that attribute, never from the event id.
     */
    public String recordID;
    public String visitID;
    public String profileID;
    public String recordType;
    public String description;
    public String notes;
    public String recordDate;
    public String uploadID;
    public String uploadUrl;
    /**
     * This and the next two fields are opaque strings, each carried as a single attribute; nothing
     * here parses them into separate lists.
     */
    public String recordDetails;
    public String comments;
    public String reviews;
    public String createdDate;
    public String modifiedDate;

    /**
     * Default constructor.
     */
    public MedicalRecords() {
    }

    /**
     * Constructor for creating new Medical Records entry.
     */
    public MedicalRecords(String recordID, String visitID, String profileID, String recordType,
                          String description, String notes, String recordDate, String uploadID,
                          String uploadUrl, String recordDetails, String comments, String reviews,
                          String createdDate, String modifiedDate) {

        // Used by the reader with every field filled, so fields built from an event are never
        // null, though they may be "".
        this.recordID = recordID;
        this.visitID = visitID;
        this.profileID = profileID;
        this.recordType = recordType;
        this.description = description;
        this.notes = notes;
        this.recordDate = recordDate;
        this.uploadID = uploadID;
        this.uploadUrl = uploadUrl;
        this.recordDetails = recordDetails;
        this.comments = comments;
        this.reviews = reviews;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    /**
     * Constructor for creating new Medical Records entry.
     */
    public MedicalRecords(String visitID, String profileID, String recordType,
                          String description, String notes, String recordDate, String uploadID,
                          String uploadUrl, String recordDetails, String comments, String reviews,
                          String createdDate, String modifiedDate) {

        // With this constructor recordID stays null until it is assigned, and the other fields
        // keep whatever the caller passed, including null.
        this.visitID = visitID;
        this.profileID = profileID;
        this.recordType = recordType;
        this.description = description;
        this.notes = notes;
        this.recordDate = recordDate;
        this.uploadID = uploadID;
        this.uploadUrl = uploadUrl;
        this.recordDetails = recordDetails;
        this.comments = comments;
        this.reviews = reviews;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    /**
     * This method adds a single new {@link com.ixtevo.android.models.common.AttributeData} to the list of attributes of
     * {@link EventLight}.
     *
     * @param aEventLight         EventLight supplied to add a new attribute.
     * @param aNewAttributeName   Name of the new attribute.
     * @param aNewAttributeValue  Value of the new attribute.
     */
    private void addNewAttribute(EventLight aEventLight,
                                 String aNewAttributeName,
                                 String aNewAttributeValue) {

        AttributeData newAttribute = new AttributeData();
        newAttribute.setName(aNewAttributeName);
        newAttribute.setValue(aNewAttributeValue);
        // Appends to the event's existing attribute list, so that list must already exist; the
        // only caller here creates it before the first append.
        aEventLight.getAttributes().add(newAttribute);
    }

    /**
     * Converts a list of events in EventLight format to a list of Medical Records.
     * @param aMedicalRecordsServer Events to convert.
     * @return Returns the List of Medical Records, or null if there are no events.
     */
    public static ArrayList<MedicalRecords> getListOfMedicalRecordsData(EventsLight aMedicalRecordsServer) {

        // A missing container or a missing event list gives null. A present but empty list gives
        // an empty ArrayList, so callers must handle both outcomes.
        if ((aMedicalRecordsServer == null) || (aMedicalRecordsServer.getLightEventList() == null)) {
            return null;
        }

        ArrayList<MedicalRecords> lListOfMedicalRecords = new ArrayList<>();
        for (EventLight lEventLight : aMedicalRecordsServer.getLightEventList()) {
            // Null events, and events whose attribute list is null, come back as null and are
            // skipped. For example, three events with the middle one lacking attributes yield a
            // list of two, in the original order.
            MedicalRecords lMedicalRecords = getMedicalRecordsDataFromEventLight(lEventLight);
            if (lMedicalRecords != null) {
                lListOfMedicalRecords.add(lMedicalRecords);
            }
        }

        return lListOfMedicalRecords;
    }

    /**
     * Converts an event in EventLight format to Medical Records.
     * @param aEventLight Event to convert.
     * @return Returns the Medical Records, or null if the event has no attributes.
     */
    public static MedicalRecords getMedicalRecordsDataFromEventLight(EventLight aEventLight) {

        // This is the only case that returns null; an event with an empty attribute list still
        // yields a record with every field "".
        if ((aEventLight == null) || (aEventLight.getAttributes() == null)) {
            return null;
        }

        // Every field starts as "", so a key absent from the event gives "" rather than null.
        String lRecordID = "", lVisitID = "", lProfileID = "", lRecordType = "", lDescription = "",
                lNotes = "", lRecordDate = "", lUploadID = "", lUploadUrl = "", lRecordDetails = "",
                lComments = "", lReviews = "", lCreatedDate = "", lModifiedDate = "";

        // Each attribute is tested against every key. Names that match none are ignored. If a name
        // occurs twice, the later attribute wins, even when it is empty. For example, notes="x"
        // followed by notes=null ends with notes="".
        for (AttributeData lAttributeData : aEventLight.getAttributes()) {
            if (lAttributeData.getName().equals(KEYS.KEY_RECORD_ID)) {
                lRecordID = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_VISIT_ID)) {
                lVisitID = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_PROFILE_ID)) {
                lProfileID = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_RECORD_TYPE)) {
                lRecordType = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_DESCRIPTION)) {
                lDescription = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_NOTES)) {
                lNotes = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_RECORD_DATE)) {
                lRecordDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_UPLOAD_ID)) {
                lUploadID = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_UPLOAD_URL)) {
                lUploadUrl = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_RECORD_DETAILS)) {
                lRecordDetails = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_COMMENTS)) {
                lComments = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_REVIEWS)) {
                lReviews = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_CREATED_DATE)) {
                lCreatedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_MODIFIED_DATE)) {
                lModifiedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
        }

        // The arguments must follow the constructor's parameter order exactly. Since every
        // parameter is a String, swapping two of them still compiles but stores the values in the
        // wrong fields.
        return new MedicalRecords(lRecordID, lVisitID, lProfileID, lRecordType, lDescription, lNotes,
                lRecordDate, lUploadID, lUploadUrl, lRecordDetails, lComments, lReviews, lCreatedDate, lModifiedDate);
    }

    /**
     * Method returns Medical Records event in unified format(EventLight).
     *
     * @return Medical Records data in EventLight event format
     */
    public EventLight getEventLightFromVisitsData() {

        // Builds a fresh event each call, so later changes to this object are not reflected in
        // events already returned.
        EventLight lEventLight = new EventLight();
        // The event id and the entity id share one source value, so both change together whenever
        // recordID changes.
        lEventLight.setEventID(new StringBuilder("").append(recordID).toString());
        lEventLight.setEntityID(new StringBuilder("").append(recordID).toString());
        // Every event written here gets this same fixed type id, whatever the record's own
        // recordType is.
        lEventLight.setEventTypeID("75e1a28f-2d96-4e5e-a0ca-f4173062293f");
        // Guards against a new EventLight arriving without a list, so the appends below always
        // have a target.
        if (lEventLight.getAttributes() == null) {
            lEventLight.setAttributes(new ArrayList<AttributeData>());
        }

        // A null field is written as "", not as the text "null", so every attribute gets a
        // non-null value. The call order sets the attribute order, which reading back does not
        // rely on.
        addNewAttribute(lEventLight, KEYS.KEY_RECORD_ID, new StringBuilder("").append(recordID == null ? "" : recordID).toString());
        // Each field is written exactly once, so the event always carries all fourteen attributes.
        // Feeding the result back to getMedicalRecordsDataFromEventLight restores every field,
        // with nulls turned into "".
        addNewAttribute(lEventLight, KEYS.KEY_VISIT_ID, new StringBuilder("").append(visitID == null ? "" : visitID).toString());
        addNewAttribute(lEventLight, KEYS.KEY_PROFILE_ID, new StringBuilder("").append(profileID == null ? "" : profileID).toString());
        addNewAttribute(lEventLight, KEYS.KEY_RECORD_TYPE, new StringBuilder("").append(recordType == null ? "" : recordType).toString());
        addNewAttribute(lEventLight, KEYS.KEY_DESCRIPTION, new StringBuilder("").append(description == null ? "" : description).toString());
        addNewAttribute(lEventLight, KEYS.KEY_NOTES, new StringBuilder("").append(notes == null ? "" : notes).toString());
        addNewAttribute(lEventLight, KEYS.KEY_RECORD_DATE, new StringBuilder("").append(recordDate == null ? "" : recordDate).toString());
        addNewAttribute(lEventLight, KEYS.KEY_UPLOAD_ID, new StringBuilder("").append(uploadID == null ? "" : uploadID).toString());
        addNewAttribute(lEventLight, KEYS.KEY_UPLOAD_URL, new StringBuilder("").append(uploadUrl == null ? "" : uploadUrl).toString());
        addNewAttribute(lEventLight, KEYS.KEY_RECORD_DETAILS, new StringBuilder("").append(recordDetails == null ? "" : recordDetails).toString());
        addNewAttribute(lEventLight, KEYS.KEY_COMMENTS, new StringBuilder("").append(comments == null ? "" : comments).toString());
        addNewAttribute(lEventLight, KEYS.KEY_REVIEWS, new StringBuilder("").append(reviews == null ? "" : reviews).toString());
        addNewAttribute(lEventLight, KEYS.KEY_CREATED_DATE, new StringBuilder("").append(createdDate == null ? "" : createdDate).toString());
        addNewAttribute(lEventLight, KEYS.KEY_MODIFIED_DATE, new StringBuilder("").append(modifiedDate == null ? "" : modifiedDate).toString());

        // The returned event is owned by the caller; this object keeps no reference to it.
        return lEventLight;
    }

    /**
     * Class defining the attribute keys of Medical Records.
     */
    public final class KEYS {

        /**
         * These strings are the attribute names exchanged with events. Reading matches them with
         * exact, case-sensitive equals. An event written under a different name is ignored on
         * read, and that field becomes "".
         */
        public static final String KEY_RECORD_ID = "recordID";
        public static final String KEY_VISIT_ID = "visitID";
        public static final String KEY_PROFILE_ID = "profileID";
        public static final String KEY_RECORD_TYPE = "recordType";
        public static final String KEY_DESCRIPTION = "description";
        public static final String KEY_NOTES = "notes";
        public static final String KEY_RECORD_DATE = "recordDate";
        public static final String KEY_UPLOAD_ID = "uploadID";
        public static final String KEY_UPLOAD_URL = "uploadUrl";
        /**
         * Stores the recordDetails field under this name as one string attribute; any structure
         * inside the string is left to whoever produces and consumes it.
         */
        public static final String KEY_RECORD_DETAILS = "recordDetails";
        public static final String KEY_COMMENTS = "comments";
        public static final String KEY_REVIEWS = "reviews";
        /**
         * The two date keys share their strings with the other models in this package, so a date
         * attribute reads the same way in each of them.
         */
        public static final String KEY_CREATED_DATE = "createdDate";
        public static final String KEY_MODIFIED_DATE = "modifiedDate";
    }
}
