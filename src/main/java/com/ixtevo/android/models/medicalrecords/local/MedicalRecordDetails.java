package com.ixtevo.android.models.medicalrecords.local;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * This is the model class for Medical Records Details. It contains
 * constructors and few method to facilitate the functionality.
 */
public class MedicalRecordDetails {

    /**
     * The id is written as the event id, the entity id and the detailsId attribute, but it is read
     * back only from that attribute.
     */
    public String recordDetailsID;
    public String docType;
    public String docRef;
    public String thumbLink;
    public String docDate;
    public String createdDate;
    public String modifiedDate;

    /**
     * Default constructor.
     */
    public MedicalRecordDetails() {
    }

    /**
     * Constructor for creating new Medical Records Details entry.
     */
    public MedicalRecordDetails(String recordDetailsID, String docType, String docRef, String thumbLink,
                                String docDate, String createdDate, String modifiedDate) {

        this.recordDetailsID = recordDetailsID;
        this.docType = docType;
        this.docRef = docRef;
        this.thumbLink = thumbLink;
        this.docDate = docDate;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    /**
     * Constructor for creating new Medical Records Details entry.
     */
    public MedicalRecordDetails(String docType, String docRef, String thumbLink, String docDate,
                                String createdDate, String modifiedDate) {

        // This constructor leaves recordDetailsID null, so writing such an entry produces the text
        // "null" for all three id places.
        this.docType = docType;
        this.docRef = docRef;
        this.thumbLink = thumbLink;
        this.docDate = docDate;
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
        // A non-null attribute list is required here. getEventLightFromRecordDetailsData sets one
        // up before adding.
        aEventLight.getAttributes().add(newAttribute);
    }

    /**
     * Converts a list of events in EventLight format to a list of Medical Records Details.
     * @param aCareTypesServer Events to convert.
     * @return Returns the List of Medical Records Details, or null if there are no events.
     */
    public static ArrayList<MedicalRecordDetails> getListOfMedicalRecordDetailsData(EventsLight aCareTypesServer) {

        // A null wrapper or a null event list gives null, while an empty event list gives an empty
        // list. Events that convert to null are skipped, so the output may have fewer entries than
        // the input, in the same order.
        if ((aCareTypesServer == null) || (aCareTypesServer.getLightEventList() == null)) {
            return null;
        }

        ArrayList<MedicalRecordDetails> lListOfManageCareData = new ArrayList<>();
        for (EventLight lEventLight : aCareTypesServer.getLightEventList()) {
            MedicalRecordDetails lMedicalRecordDetails = getMedicalRecordDetailsDataFromEventLight(lEventLight);
            if (lMedicalRecordDetails != null) {
                lListOfManageCareData.add(lMedicalRecordDetails);
            }
        }

        return lListOfManageCareData;
    }

    /**
     * Converts an event in EventLight format to Medical Records Details.
     * @param aEventLight Event to convert.
     * @return Returns the Medical Records Details, or null if the event has no attributes.
     */
    public static MedicalRecordDetails getMedicalRecordDetailsDataFromEventLight(EventLight aEventLight) {

        if ((aEventLight == null) || (aEventLight.getAttributes() == null)) {
            return null;
        }

        // Each field defaults to "", so a key absent from the event leaves that field empty
        // instead of null.
        String lRecordDetailsID = "", lDocType = "", lDocRef = "", lThumbLink = "", lDocDate = "",
                lCreatedDate = "", lModifiedDate = "";

        // Attribute names must be non-null, since equals is called on them. A repeated key keeps
        // its last value, and null or blank values are stored as "".
        for (AttributeData lAttributeData : aEventLight.getAttributes()) {
            if (lAttributeData.getName().equals(KEYS.KEY_DETAILS_ID)) {
                lRecordDetailsID = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_DOC_TYPE)) {
                lDocType = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_DOC_REF)) {
                lDocRef = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_THUMB_LINK)) {
                lThumbLink = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_DOC_DATE)) {
                lDocDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_CREATED_DATE)) {
                lCreatedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_MODIFIED_DATE)) {
                lModifiedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
        }

        return new MedicalRecordDetails(lRecordDetailsID, lDocType, lDocRef, lThumbLink, lDocDate, lCreatedDate, lModifiedDate);
    }

    /**
     * Method returns Medical Records Details event in unified format(EventLight).
     *
     * @return Medical Records Details data in EventLight event format
     */
    public EventLight getEventLightFromRecordDetailsData() {

        EventLight lEventLight = new EventLight();
        lEventLight.setEventID(new StringBuilder("").append(recordDetailsID).toString());
        lEventLight.setEntityID(new StringBuilder("").append(recordDetailsID).toString());
        // This fixed event type id is written on every record details event built here.
        lEventLight.setEventTypeID("80aefea8-119f-48b0-ad8d-4cf26d384c08");
        // Without this list, the first addNewAttribute call would have nothing to append to.
        if (lEventLight.getAttributes() == null) {
            lEventLight.setAttributes(new ArrayList<AttributeData>());
        }

        // A null field becomes the text "null" through StringBuilder. The order of these calls
        // sets the attribute order, but reading back does not depend on it.
        addNewAttribute(lEventLight, KEYS.KEY_DETAILS_ID, new StringBuilder("").append(recordDetailsID).toString());
        addNewAttribute(lEventLight, KEYS.KEY_DOC_TYPE, new StringBuilder("").append(docType).toString());
        addNewAttribute(lEventLight, KEYS.KEY_DOC_REF, new StringBuilder("").append(docRef).toString());
        addNewAttribute(lEventLight, KEYS.KEY_THUMB_LINK, new StringBuilder("").append(thumbLink).toString());
        addNewAttribute(lEventLight, KEYS.KEY_DOC_DATE, new StringBuilder("").append(docDate).toString());
        addNewAttribute(lEventLight, KEYS.KEY_CREATED_DATE, new StringBuilder("").append(createdDate).toString());
        addNewAttribute(lEventLight, KEYS.KEY_MODIFIED_DATE, new StringBuilder("").append(modifiedDate).toString());

        return lEventLight;
    }

    /**
     * Class defining the attribute keys of Medical Records Details.
     */
    public final class KEYS {

        /**
         * These are the attribute names as stored in events. "detailsId" differs from the field
         * name recordDetailsID. Changing any value breaks matching with events already written.
         */
        public static final String KEY_DETAILS_ID = "detailsId";
        public static final String KEY_DOC_TYPE = "docType";
        public static final String KEY_DOC_REF = "docRef";
        public static final String KEY_THUMB_LINK = "thumbLink";
        public static final String KEY_DOC_DATE = "docDate";
        public static final String KEY_CREATED_DATE = "createdDate";
        public static final String KEY_MODIFIED_DATE = "modifiedDate";
    }
}
