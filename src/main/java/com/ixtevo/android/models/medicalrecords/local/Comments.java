package com.ixtevo.android.models.medicalrecords.local;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * This is the model class for Comments details related to medical records. It contains
 * constructors and few method to facilitate the functionality.
 */
public class Comments {

    /**
     * The id is written as the event id, the entity id and the commentID attribute, but reading an
     * event back takes it only from that attribute.
     */
    public String commentID;
    public String commentValue;
    public String commentType;
    public String commentedBy;
    public String createdDate;
    public String modifiedDate;

    /**
     * Default constructor.
     */
    public Comments() {
    }

    /**
     * Constructor for creating new Comments entry.
     */
    public Comments(String commentID, String commentValue, String commentType, String commentedBy,
                    String createdDate, String modifiedDate) {

        this.commentID = commentID;
        this.commentValue = commentValue;
        this.commentType = commentType;
        this.commentedBy = commentedBy;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    /**
     * Constructor for creating new Comments entry.
     */
    public Comments(String commentValue, String commentType, String commentedBy,
                    String createdDate, String modifiedDate) {

        // This constructor leaves commentID null, so getEventLightFromCommentsData writes the text
        // "null" as the event id, the entity id and the id attribute.
        this.commentValue = commentValue;
        this.commentType = commentType;
        this.commentedBy = commentedBy;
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
        // The event's attribute list must already exist. getEventLightFromCommentsData creates it
        // before the first call.
        aEventLight.getAttributes().add(newAttribute);
    }

    /**
     * Converts a list of events in EventLight format to a list of Comments.
     * @param aCareTypesServer Events to convert.
     * @return Returns the List of Comments, or null if there are no events.
     */
    public static ArrayList<Comments> getListOfCommentsData(EventsLight aCareTypesServer) {

        // A null wrapper or a null event list gives null, but an empty event list gives an empty
        // list. Events that convert to null are dropped, so the result can be shorter than the
        // input. The order of the events is kept.
        if ((aCareTypesServer == null) || (aCareTypesServer.getLightEventList() == null)) {
            return null;
        }

        ArrayList<Comments> lListOfCommentsData = new ArrayList<>();
        for (EventLight lEventLight : aCareTypesServer.getLightEventList()) {
            Comments lCommentsData = getCommentsDataFromEventLight(lEventLight);
            if (lCommentsData != null) {
                lListOfCommentsData.add(lCommentsData);
            }
        }

        return lListOfCommentsData;
    }

    /**
     * Converts an event in EventLight format to Comments.
     * @param aEventLight Event to convert.
     * @return Returns the Comments, or null if the event has no attributes.
     */
    public static Comments getCommentsDataFromEventLight(EventLight aEventLight) {

        if ((aEventLight == null) || (aEventLight.getAttributes() == null)) {
            return null;
        }

        // Every field starts as empty text, so a key missing from the event yields "" rather than
        // null.
        String lCommentID = "", lCommentValue = "", lCommentType = "", lCommentedBy = "",
                lCreatedDate = "", lModifiedDate = "";

        // Each attribute name must be non-null, because equals is called on it. If a key appears
        // more than once, the last value wins. Null or blank values become "".
        for (AttributeData lAttributeData : aEventLight.getAttributes()) {
            if (lAttributeData.getName().equals(KEYS.KEY_COMMENT_ID)) {
                lCommentID = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_COMMENT_VALUE)) {
                lCommentValue = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_COMMENT_TYPE)) {
                lCommentType = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_COMMENTED_BY)) {
                lCommentedBy = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_CREATED_DATE)) {
                lCreatedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_MODIFIED_DATE)) {
                lModifiedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
        }

        return new Comments(lCommentID, lCommentValue, lCommentType, lCommentedBy,
                lCreatedDate, lModifiedDate);
    }

    /**
     * Method returns Comments event in unified format(EventLight).
     *
     * @return Comments data in EventLight event format
     */
    public EventLight getEventLightFromCommentsData() {

        EventLight lEventLight = new EventLight();
        lEventLight.setEventID(new StringBuilder("").append(commentID).toString());
        lEventLight.setEntityID(new StringBuilder("").append(commentID).toString());
        // This fixed event type id is stamped on every event this method builds.
        lEventLight.setEventTypeID("30aaa610-d287-44f6-99a2-f1373a810beb");
        // This guarantees addNewAttribute has a list to append to.
        if (lEventLight.getAttributes() == null) {
            lEventLight.setAttributes(new ArrayList<>());
        }

        // A null field is written as "", not as the text "null".
        addNewAttribute(lEventLight, KEYS.KEY_COMMENT_ID, new StringBuilder("").append(commentID == null ? "" : commentID).toString());
        addNewAttribute(lEventLight, KEYS.KEY_COMMENT_VALUE, new StringBuilder("").append(commentValue == null ? "" : commentValue).toString());
        addNewAttribute(lEventLight, KEYS.KEY_COMMENT_TYPE, new StringBuilder("").append(commentType == null ? "" : commentType).toString());
        addNewAttribute(lEventLight, KEYS.KEY_COMMENTED_BY, new StringBuilder("").append(commentedBy == null ? "" : commentedBy).toString());
        addNewAttribute(lEventLight, KEYS.KEY_CREATED_DATE, new StringBuilder("").append(createdDate == null ? "" : createdDate).toString());
        addNewAttribute(lEventLight, KEYS.KEY_MODIFIED_DATE, new StringBuilder("").append(modifiedDate == null ? "" : modifiedDate).toString());

        return lEventLight;
    }

    /**
     * Class defining the attribute keys of Comments.
     */
    public final class KEYS {

        public static final String KEY_COMMENT_ID = "commentID";
        /**
         * These strings are the attribute names stored in events. The comment text travels as
         * "commentBody", not under its field name. Renaming any of them stops existing events from
         * matching when read back.
         */
        public static final String KEY_COMMENT_VALUE = "commentBody";
        public static final String KEY_COMMENT_TYPE = "commentType";
        public static final String KEY_COMMENTED_BY = "commentedBy";
        public static final String KEY_CREATED_DATE = "createdDate";
        public static final String KEY_MODIFIED_DATE = "modifiedDate";
    }
}
