/*
 * Models one piece of user feedback and converts it to and from the generic EntityLight form,
 * whose values travel as named string attributes. getFeedBackList reads a batch of entities. It
 * copies each entity's ID, dates and status directly and matches each attribute by name against
 * Keys. getEntityLight goes the other way and writes the attributes back under the same Keys
 * names. The remaining methods turn the numeric type, status, module and sub-module codes into
 * localized strings and colors from a Context, returning null or 0 for codes they do not know.
 */
package com.ixtevo.android.models.home;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FeedBack implements Serializable {

    private String FeedbackID;
    private String ProfileID;
    private String BuildNumber;
    private int FeedbackType;
    private String Details;
    private int Module;
    private int SubModule;
    private int Votes;
    private int Status;
    private String StatusDetails;
    private Date Created;
    private Date Modified;
    private boolean CurrentProfileHasVote;

    /**
     * A new instance gets a random UUID as its ID and a fixed build number. getFeedBackList then
     * overwrites the ID, and also the build number if a BuildNumber attribute is present, so
     * entries without that attribute keep the fixed value.
     */
    public FeedBack() {
        setFeedbackID(UUID.randomUUID().toString());
        setBuildNumber("3.9.35.101677");
    }

    /**
     * Returns null rather than an empty list when the entity list is null or empty, so callers
     * must null-check; feedBacks itself must be non-null. An entity whose attribute list is null
     * is skipped entirely, so the result can be shorter than the input or even empty.
     */
    public static List<FeedBack> getFeedBackList(EntitiesLight feedBacks) {
        List<FeedBack> feedBackList = null;
        FeedBack feedBack;
        if (feedBacks.getLightEntitieList() != null && feedBacks.getLightEntitieList().size() > 0) {
            feedBackList = new ArrayList<>();
            for (int i = 0; i < feedBacks.getLightEntitieList().size(); i++) {
                feedBack = new FeedBack();
                EntityLight entityLight = feedBacks.getLightEntitieList().get(i);
                feedBack.setFeedbackID(entityLight.getEntityID());
                // Dates pass through DateUtils.toLocal here, while getEntityLight applies
                // DateUtils.toUtc when writing them back.
                feedBack.setCreated(DateUtils.toLocal(entityLight.getCreateDate()));
                feedBack.setModified(DateUtils.toLocal(entityLight.getModifiedDate()));
                feedBack.setStatus(entityLight.getStatus());
                if (entityLight.getAttributes() != null) {
                    for (int k = 0; k < entityLight.getAttributes().size(); k++) {
                        AttributeData attributeData = entityLight.getAttributes().get(k);
                        // numeric attributes are stored as decimal strings
                        if (Keys.PROFILE_ID.equals(attributeData.getName())) {
                            feedBack.setProfileID(attributeData.getValue());
                        } else if (Keys.BUILD_NUMBER.equals(attributeData.getName())) {
                            feedBack.setBuildNumber(attributeData.getValue());
                        } else if (Keys.FEEDBACK_TYPE.equals(attributeData.getName())) {
                            // Parsing as float and then casting truncates toward zero: "2" or
                            // "2.0" gives 2, and "2.9" also gives 2. A non-numeric or null value
                            // throws and aborts the whole list.
                            feedBack.setFeedbackType((int) Float.parseFloat(attributeData.getValue()));
                        } else if (Keys.DETAILS.equals(attributeData.getName())) {
                            feedBack.setDetails(attributeData.getValue());
                        } else if (Keys.MODULE.equals(attributeData.getName())) {
                            feedBack.setModule((int) Float.parseFloat(attributeData.getValue()));
                        } else if (Keys.SUB_MODULE.equals(attributeData.getName())) {
                            feedBack.setSubModule((int) Float.parseFloat(attributeData.getValue()));
                        } else if (Keys.VOTES.equals(attributeData.getName())) {
                            feedBack.setVotes((int) Float.parseFloat(attributeData.getValue()));
                        } else if (Keys.STATUS_DETAILS.equals(attributeData.getName())) {
                            feedBack.setStatusDetails(attributeData.getValue());
                        } else if (Keys.CURRENT_PROFILE_HAS_VOTE.equals(attributeData.getName())) {
                            // Boolean.parseBoolean yields true only for "true" in any letter case;
                            // anything else, including null, gives false.
                            feedBack.setCurrentProfileHasVote(Boolean.parseBoolean(attributeData.getValue()));
                            BaseFragmentDagger_MembersInjector.logDebug("fds", "value@" + feedBack.isCurrentProfileHasVote());
                        }
                    }
                    feedBackList.add(feedBack);
                }
            }
            return feedBackList;
        }

        return null;
    }

    public String getBuildNumber() {
        return BuildNumber;
    }

    public Date getCreated() {
        return Created;
    }

    public String getDetails() {
        return Details;
    }

    /**
     * Builds a fresh EntityLight with a fixed entity type ID and this feedback's ID. Integers
     * become decimal strings, so votes 7 becomes "7", which getFeedBackList parses back to 7.
     * CurrentProfileHasVote is not among the written attributes, and null dates are handed to
     * toUtc unchecked.
     */
    public EntityLight getEntityLight() {
        EntityLight entityLight = new EntityLight();
        entityLight.setEntityTypeID("535753e7-a6d7-430a-a6fe-78ea19975ee6");
        entityLight.setEntityID(getFeedbackID());
        ArrayList<AttributeData> attributes = new ArrayList<>();
        attributes.add(new AttributeData(Keys.PROFILE_ID, getProfileID()));
        attributes.add(new AttributeData(Keys.BUILD_NUMBER, getBuildNumber()));
        attributes.add(new AttributeData(Keys.FEEDBACK_TYPE, new StringBuilder("").append(getFeedbackType()).toString()));
        attributes.add(new AttributeData(Keys.DETAILS, getDetails()));
        attributes.add(new AttributeData(Keys.MODULE, new StringBuilder("").append(getModule()).toString()));
        attributes.add(new AttributeData(Keys.SUB_MODULE, new StringBuilder("").append(getSubModule()).toString()));
        attributes.add(new AttributeData(Keys.VOTES, new StringBuilder("").append(getVotes()).toString()));
        attributes.add(new AttributeData(Keys.STATUS_DETAILS, getStatusDetails()));
        entityLight.setAttributes(attributes);
        entityLight.setStatus(getStatus());
        entityLight.setCreateDate(DateUtils.toUtc(getCreated()));
        entityLight.setModifiedDate(DateUtils.toUtc(getModified()));

        return entityLight;
    }

    public String getFeedbackID() {
        return FeedbackID;
    }

    public int getFeedbackType() {
        return FeedbackType;
    }

    /**
     * Maps the two known type codes to localized labels; any other code, including the default 0
     * of an unset type, returns null.
     */
    public String getFeedbackTypeText(Context context) {
        if (getFeedbackType() == FeedbackTypes.PROBLEM) {
            return context.getString(R.string.problem);
        } else if (getFeedbackType() == FeedbackTypes.SUGGESTION) {
            return context.getString(R.string.suggestion);
        }
        return null;
    }

    /**
     * Returns a resolved ARGB color int, not a resource ID; unknown types give 0, which as ARGB is
     * fully transparent.
     */
    public int getFeedbackTypeTextColor(Context context) {
        if (getFeedbackType() == FeedbackTypes.PROBLEM) {
            return ContextCompat.getColor(context, android.R.color.holo_red_light);
        } else if (getFeedbackType() == FeedbackTypes.SUGGESTION) {
            return ContextCompat.getColor(context, android.R.color.holo_orange_dark);
        }
        return 0;
    }

    public Date getModified() {
        return Modified;
    }

    public int getModule() {
        return Module;
    }

    /**
     * Joins the module and sub-module labels with ">", so labels "A" and "B" give "A>B". A null or
     * blank module label yields null even when a sub-module label exists, and a missing sub-module
     * label yields the module label alone.
     */
    public String getModuleSubModuleText(Context context) {
        String module = getModuleText(context);
        String subModule = getSubModuleText(context);
        if (UtilCommon.isNullOrBlank(module)) {
            return null;
        }
        if (UtilCommon.isNullOrBlank(subModule)) {
            return module;
        }
        return module + ">" + subModule;
    }

    /**
     * Uses the module code directly as an index into the module string array, so index 0 is never
     * shown and the code must be below the array length; a code of 0 or less returns null.
     */
    public String getModuleText(Context context) {
        if (getModule() > 0) {
            return context.getResources().getStringArray(R.array.module)[getModule()];
        }

        return null;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public String getReadableModifiedTimeText(Context context) {
        // fall back to the creation time when no modification time is known
        Date modified = getModified() != null ? getModified() : getCreated();
        return RelativeDateHelper.getRelativeTimeText(context, modified);
    }

    /**
     * Relative time is computed from the creation date only, even when a modification date exists.
     */
    public String getReadableTimeText(Context context) {
        return RelativeDateHelper.getRelativeTimeText(context, getCreated());
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusDetails() {
        return StatusDetails;
    }

    /**
     * Covers the four FeedbackStatus codes; any other value returns null.
     */
    public String getStatusText(Context context) {
        if (getStatus() == FeedbackStatus.CLOSED) {
            return context.getString(R.string.closed);
        } else if (getStatus() == FeedbackStatus.QUEUED) {
            return context.getString(R.string.queued);
        } else if (getStatus() == FeedbackStatus.RECEIVED) {
            return context.getString(R.string.received);
        } else if (getStatus() == FeedbackStatus.RESOLVED) {
            return context.getString(R.string.resolved);
        }
        return null;
    }

    /**
     * Three statuses use app color resources and RESOLVED uses a platform color; unknown statuses
     * give 0.
     */
    public int getStatusTextColor(Context context) {
        if (getStatus() == FeedbackStatus.CLOSED) {
            return ContextCompat.getColor(context, R.color.closed_feedback);
        } else if (getStatus() == FeedbackStatus.QUEUED) {
            return ContextCompat.getColor(context, R.color.queued_feedback);
        } else if (getStatus() == FeedbackStatus.RECEIVED) {
            return ContextCompat.getColor(context, R.color.received_feedback);
        } else if (getStatus() == FeedbackStatus.RESOLVED) {
            return ContextCompat.getColor(context, android.R.color.holo_green_dark);
        }
        return 0;
    }

    public int getSubModule() {
        return SubModule;
    }

    /**
     * The checks run in order. A sub-module of 0 gives null, then a module below 1 gives null, and
     * then modules 1 to 4 each pick their own array indexed by the sub-module code; module 5 or
     * higher gives null. For example, module 2 with sub-module 3 reads index 3 of
     * sub_module_my_circle.
     */
    public String getSubModuleText(Context context) {
        if (getSubModule() == 0) {
            return null;
        }
        if (getModule() < 1) {
            return null;
        }

        if (getModule() == 1) {
            return context.getResources().getStringArray(R.array.sub_module_home)[getSubModule()];
        } else if (getModule() == 2) {
            return context.getResources().getStringArray(R.array.sub_module_my_circle)[getSubModule()];
        } else if (getModule() == 3) {
            return context.getResources().getStringArray(R.array.sub_module_my_health)[getSubModule()];
        } else if (getModule() == 4) {
            return context.getResources().getStringArray(R.array.sub_module_medicine_box)[getSubModule()];
        }

        return null;
    }

    public int getVotes() {
        return Votes;
    }

    public boolean isCurrentProfileHasVote() {
        return CurrentProfileHasVote;
    }

    public void setBuildNumber(String buildNumber) {
        BuildNumber = buildNumber;
    }

    public void setCreated(Date created) {
        Created = created;
    }

    public void setCurrentProfileHasVote(boolean currentProfileHasVote) {
        CurrentProfileHasVote = currentProfileHasVote;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public void setFeedbackID(String feedbackID) {
        FeedbackID = feedbackID;
    }

    public void setFeedbackType(int feedbackType) {
        FeedbackType = feedbackType;
    }

    public void setModified(Date modified) {
        Modified = modified;
    }

    public void setModule(int module) {
        Module = module;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusDetails(String statusDetails) {
        StatusDetails = statusDetails;
    }

    public void setSubModule(int subModule) {
        SubModule = subModule;
    }

    public void setVotes(int votes) {
        Votes = votes;
    }

    /**
     * These attribute names are shared by getFeedBackList and getEntityLight, so changing one
     * changes both reading and writing. Matching is exact and case-sensitive.
     */
    public static class Keys {
        public static final String PROFILE_ID = "ProfileID";
        public static final String BUILD_NUMBER = "BuildNumber";
        public static final String FEEDBACK_TYPE = "FeedBackType";
        public static final String DETAILS = "Details";
        public static final String MODULE = "Module";
        public static final String SUB_MODULE = "SubModule";
        public static final String VOTES = "Votes";
        public static final String STATUS_DETAILS = "StatusDetails";
        public static final String CURRENT_PROFILE_HAS_VOTE = "CurrentProfileHasVote";
    }

    /**
     * Codes stored in FeedbackType; 0 matches neither.
     */
    public static class FeedbackTypes {
        public static final int SUGGESTION = 1;
        public static final int PROBLEM = 2;
    }

    /**
     * Codes stored in Status, which is copied to and from the EntityLight status.
     */
    public static class FeedbackStatus {

        public static final int RECEIVED = 1;
        public static final int QUEUED = 2;
        public static final int RESOLVED = 3;
        public static final int CLOSED = 4;
    }
}
