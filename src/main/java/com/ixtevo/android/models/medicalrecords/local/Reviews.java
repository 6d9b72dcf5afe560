package com.ixtevo.android.models.medicalrecords.local;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * This is the model class for Reviews details. It contains setters,
 * getters, constructors and few method to facilitate the functionality.
 */
public class Reviews {

    /**
     * reviewID travels as the event id, not as an attribute. It is 0 unless set.
     */
    public int reviewID;
    public String reviewText;
    public String reviewedBy;
    public String createdDate;
    public String modifiedDate;
    /**
     * userID travels as the entity id. It is set only through setUserID, never by a constructor.
     */
    private String userID;

    /**
     * Default constructor.
     */
    public Reviews() {
    }

    /**
     * Constructor for creating new Reviews entry.
     */
    public Reviews(int reviewID, String reviewText, String reviewedBy,
                   String createdDate, String modifiedDate) {

        this.reviewID = reviewID;
        this.reviewText = reviewText;
        this.reviewedBy = reviewedBy;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    /**
     * Constructor for creating new Reviews entry.
     */
    public Reviews(String reviewText, String reviewedBy,
                   String createdDate, String modifiedDate) {

        // This constructor leaves reviewID at 0 and userID null.
        this.reviewText = reviewText;
        this.reviewedBy = reviewedBy;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    /**
     * This method gives creation date of Reviews.
     */
    public String getCreatedDate() {

        return createdDate;
    }

    /**
     * This method gives review id of Reviews.
     */
    public int getId() {

        return reviewID;
    }

    /**
     * This method gives last modified date of Reviews.
     */
    public String getModifiedDate() {

        return modifiedDate;
    }

    /**
     * This method gives review text of Reviews.
     */
    public String getReviewText() {

        return reviewText;
    }

    /**
     * This method gives reviewedBy of Reviews.
     */
    public String getReviewedBy() {

        return reviewedBy;
    }

    /**
     * This method gives user id of Reviews.
     */
    public String getUserID() {

        return userID;
    }

    /**
     * This method sets creation date of Reviews.
     */
    public void setCreatedDate(String createdDate) {

        this.createdDate = createdDate;
    }

    /**
     * This method sets review id of Reviews.
     */
    public void setId(int reviewID) {

        this.reviewID = reviewID;
    }

    /**
     * This method sets last modified date of Reviews.
     */
    public void setModifiedDate(String modifiedDate) {

        this.modifiedDate = modifiedDate;
    }

    /**
     * This method sets review text of Reviews.
     */
    public void setReviewText(String reviewText) {

        this.reviewText = reviewText;
    }

    /**
     * This method sets reviewedBy of Reviews.
     */
    public void setReviewedBy(String reviewedBy) {

        this.reviewedBy = reviewedBy;
    }

    /**
     * This method sets user id of Reviews.
     */
    public void setUserID(String userID) {

        this.userID = userID;
    }

    /**
     * This method adds a single new {@link AttributeData} to the list of attributes of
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

        // The attribute list must already exist. getEventLightFromReviewsData creates it before
        // the first call.
        aEventLight.getAttributes().add(newAttribute);
    }

    /**
     * Converts a list of events in EventLight format to a list of Reviews.
     *
     * @param aReviewsServer Events to convert.
     * @return Returns the List of Reviews, or null if there are no events.
     */
    public static ArrayList<Reviews> getListOfReviewsData(EventsLight aReviewsServer) {

        // A null wrapper or a null event list gives null, and an empty event list gives an empty
        // list. Events that convert to null are skipped, in order. A non-numeric event id throws
        // out of the whole loop instead of being skipped.
        if ((aReviewsServer == null) || (aReviewsServer.getLightEventList() == null)) {
            return null;
        }

        ArrayList<Reviews> lListOfReviews = new ArrayList<>();
        for (EventLight lEventLight : aReviewsServer.getLightEventList()) {
            Reviews lRVReviews = getReviewsDataFromEventLight(lEventLight);
            if (lRVReviews != null) {
                lListOfReviews.add(lRVReviews);
            }
        }

        return lListOfReviews;
    }

    /**
     * Converts an event in EventLight format to a Review. The event id is the review id
     * and the entity id is the user id.
     *
     * @param aEventLight Event to convert.
     * @return Returns the Review, or null if the event has no attributes.
     */
    public static Reviews getReviewsDataFromEventLight(EventLight aEventLight) {


        String lEventID = "", lEntityID = "", lReviewText = "", lReviewedBy = "",
                lCreatedDate = "", lModifiedDate = "";

        // This check runs before the event and entity ids are read, so a null event never reaches
        // getEventID.
        if ((aEventLight == null) || (aEventLight.getAttributes() == null)) {
            return null;
        }

        // Both ids come straight from the event, not from attributes. A null entity id is kept as
        // null.
        lEventID = aEventLight.getEventID();
        lEntityID = aEventLight.getEntityID();

        // Attribute names must be non-null, because equals is called on them. A repeated key keeps
        // its last value, and null or blank values become "".
        for (AttributeData lAttributeData : aEventLight.getAttributes()) {
            if (lAttributeData.getName().equals(KEYS.KEY_REVIEW_TEXT)) {
                lReviewText = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_REVIEWED_BY)) {
                lReviewedBy = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_CREATED_DATE)) {
                lCreatedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
            if (lAttributeData.getName().equals(KEYS.KEY_MODIFIED_DATE)) {
                lModifiedDate = UtilCommon.isNullOrBlank(lAttributeData.getValue()) ? "" : lAttributeData.getValue();
            }
        }

        // parseInt throws NumberFormatException if the event id is null or not a decimal int. For
        // example, "42" gives reviewID 42, but "abc" throws.
        Reviews lRVReviews = new Reviews(Integer.parseInt(lEventID), lReviewText, lReviewedBy, lCreatedDate, lModifiedDate);
        lRVReviews.setUserID(lEntityID);
        return lRVReviews;
    }

    /**
     * Method returns Review event in unified format(EventLight).
     *
     * @return Review data in EventLight event format
     */
    public EventLight getEventLightFromReviewsData() {

        EventLight lEventLight = new EventLight();
        // An int appended to a StringBuilder gives decimal text, for example 42 becomes "42",
        // which parseInt reads back. A review never given an id writes "0".
        lEventLight.setEventID(new StringBuilder("").append(reviewID).toString());
        // userID is passed as is, so a null user id stays null here. The attributes below get the
        // text "null" instead.
        lEventLight.setEntityID(userID);
        // This fixed event type id is written on every review event built here.
        lEventLight.setEventTypeID("30aaa610-d287-44f6-99a2-f1373a810beb");
        if (lEventLight.getAttributes() == null) {
            lEventLight.setAttributes(new ArrayList<>());
        }

        // StringBuilder turns a null field into the text "null" instead of passing null to the
        // attribute.
        addNewAttribute(lEventLight, KEYS.KEY_REVIEW_TEXT, new StringBuilder("").append(reviewText).toString());
        addNewAttribute(lEventLight, KEYS.KEY_REVIEWED_BY, new StringBuilder("").append(reviewedBy).toString());
        addNewAttribute(lEventLight, KEYS.KEY_CREATED_DATE, new StringBuilder("").append(createdDate).toString());
        addNewAttribute(lEventLight, KEYS.KEY_MODIFIED_DATE, new StringBuilder("").append(modifiedDate).toString());

        return lEventLight;
    }

    /**
     * Class defining the attribute keys of Reviews.
     */
    public final class KEYS {

        /**
         * There is no id key, because the review id and the user id travel as the event id and the
         * entity id. Renaming any of these values stops existing events from matching.
         */
        public static final String KEY_REVIEW_TEXT = "reviewText";
        public static final String KEY_REVIEWED_BY = "reviewedBy";
        public static final String KEY_CREATED_DATE = "createdDate";
        public static final String KEY_MODIFIED_DATE = "modifiedDate";
    }
}
