/*
 * Records one vote on a feedback item and turns it into an EventLight, a generic event record.
 * Each new instance gets a random UUID as its ID and the current time as its creation date.
 * getEventLight maps the vote ID to the event ID, the feedback ID to the entity ID and the
 * creation time to a UTC event date. It also adds the profile, the details and the vote value as
 * named attributes.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class FeedbackVote {

    private String AdditionalDetails;
    private String FeedbackID;
    private String FeedbackVoteID;
    private Date Modified;
    private String ProfileID;
    private Date Created;

    /**
     * The ID and creation time are set here, so two votes built back to back always get different
     * IDs even when their content is identical.
     */
    public FeedbackVote() {
        this.setFeedbackVoteID(UUID.randomUUID().toString());
        this.setCreated(Calendar.getInstance().getTime());
    }

    /**
     * Attribute names used as keys in getEventLight.
     */
    public static class Keys {
        public static final String ADDITIONAL_DETAILS = "AdditionalDetails";
        public static final String PROFILE_ID = "ProfileID";
        public static final String VOTES = "Votes";
    }

    public String getAdditionalDetails() {
        return AdditionalDetails;
    }

    public Date getCreated() {
        return Created;
    }

    /**
     * The vote value is not stored on the object; it is passed on each call and written as a
     * decimal string, so vote 3 becomes attribute Votes = "3" and -1 becomes "-1". Modified is not
     * included in the event.
     */
    public EventLight getEventLight(int vote) {
        EventLight el = new EventLight();
        el.setEventID(getFeedbackVoteID());
        // A fixed event-type identifier, identical for every vote event.
        el.setEventTypeID("995be15c-81b6-4694-9c28-ed2e08ec50e0");
        el.setEntityID(getFeedbackID());
        el.setEventDate(DateUtils.toUtc(getCreated()));
        ArrayList<AttributeData> al = new ArrayList<>();
        al.add(new AttributeData(Keys.PROFILE_ID, getProfileID()));
        al.add(new AttributeData(Keys.ADDITIONAL_DETAILS, getAdditionalDetails()));
        al.add(new AttributeData(Keys.VOTES, "" + vote));
        el.setAttributes(al);
        return el;
    }

    public String getFeedbackID() {
        return FeedbackID;
    }

    public String getFeedbackVoteID() {
        return FeedbackVoteID;
    }

    public Date getModified() {
        return Modified;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public void setAdditionalDetails(String additionalDetails) {
        AdditionalDetails = additionalDetails;
    }

    public void setCreated(Date created) {
        Created = created;
    }

    public void setFeedbackID(String feedbackID) {
        FeedbackID = feedbackID;
    }

    public void setFeedbackVoteID(String feedbackVoteID) {
        FeedbackVoteID = feedbackVoteID;
    }

    public void setModified(Date modified) {
        Modified = modified;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }
}
