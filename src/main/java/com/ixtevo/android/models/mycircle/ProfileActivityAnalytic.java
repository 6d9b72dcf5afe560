/*
 * Holds one profile's step analytics: daily average, goal-met ratio, earned badges, current rank
 * and steps, the profiles and values ahead of it, behind it and in first place, and a ranking
 * list. It is built in two ways. fromJson and getJson read and write it with Gson, and
 * getProfileActivityAnalyticFromEventLight maps the name/value attributes of an EventLight onto
 * the fields, using the names in KEYS. Numeric attributes arrive as text and are parsed through
 * Float before any narrowing cast.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileActivityAnalytic extends Common {

    private String ID;
    private String ProfileID;
    private Date CreateDate;
    private String AheadInStepRankProfile;
    private long AheadInStepRankValue;
    private String FollowerInStepRankProfile;
    private long FollowerInStepRankValue;
    private String FirstInStepRankProfile;
    private long FirstStepRankValue;
    private int CurrentStepRank;
    private float StepGoalMeetRatio;
    private float DailyStepAverage;
    /**
     * Stays null unless a non-blank badge attribute or a JSON value fills it.
     */
    private List<String> StepBadgesEarned;
    private boolean DailyStepAverageIncreased;
    private boolean StepGoalMeetRatioIncreased;
    /**
     * No KEYS entry maps to this field, so the event conversion leaves it at 0; only the setter or
     * JSON sets it.
     */
    private int CurrentStepGoal;
    private int CurrentSteps;
    /**
     * Filled from the WholeStepRanking attribute in the event conversion.
     */
    private ArrayList<FamStepInformation> rankList;

    /**
     * Parses through CommonHelper with the argument 989, the same one getJson passes to
     * CustomGsonBuilder.
     */
    public static ProfileActivityAnalytic fromJson(String json) {
        return (ProfileActivityAnalytic) CommonHelper.getObjectFromGson(989, json, ProfileActivityAnalytic.class);
    }

    public static ProfileActivityAnalytic getProfileActivityAnalyticFromEventLight(EventLight eventLight) {
        // Returns null when there is no event or no attribute list. An empty list still gives an
        // object with ID, ProfileID and CreateDate set and every metric at its default.
        if (eventLight == null || eventLight.getAttributes() == null) return null;
        ProfileActivityAnalytic profileActivityAnalytic = new ProfileActivityAnalytic();
        profileActivityAnalytic.setID(eventLight.getEventID());
        profileActivityAnalytic.setProfileID(eventLight.getEntityID());
        // Attributes are matched by exact, case-sensitive name. Unknown names are ignored, and
        // when a name repeats, the later value overwrites the earlier one.
        for (AttributeData attributeData :
                eventLight.getAttributes()) {
            if (attributeData.getName().equals(KEYS.DAILY_STEP_AVG)) {
                // A blank value becomes 0; any other text must parse as a float, and a non-numeric
                // value throws NumberFormatException out of this method, since nothing here
                // catches it.
                profileActivityAnalytic.setDailyStepAverage(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0f : Float.parseFloat(attributeData.getValue()));


            } else if (attributeData.getName().equals(KEYS.STEP_GOAL_MET_RATIO)) {
                profileActivityAnalytic.setStepGoalMeetRatio(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0f : Float.parseFloat(attributeData.getValue()));

            } else if (attributeData.getName().equals(KEYS.STEP_BADGES_EARNED)) {
                if (!UtilCommon.isNullOrBlank(attributeData.getValue())) {
                    profileActivityAnalytic.setStepBadgesEarned(UtilCommon.splitCsvToList(attributeData.getValue()));
                }
            } else if (attributeData.getName().equals(KEYS.AHEAD_IN_STEP_RANK_VALUE)) {
                // Parsing through Float accepts decimal text, and the cast truncates toward zero:
                // "1523.9" gives 1523 and "-2.5" gives -2. Float keeps 24 bits of precision, so
                // "16777217" comes out as 16777216.
                profileActivityAnalytic.setAheadInStepRankValue(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : (long)Float.parseFloat(attributeData.getValue()));


            } else if (attributeData.getName().equals(KEYS.AHEAD_IN_STEP_RANK_PROFILE)) {
                // Profile values are stored as given, blank or null included, with no parsing.
                profileActivityAnalytic.setAheadInStepRankProfile(attributeData.getValue());


            } else if (attributeData.getName().equals(KEYS.FOLLOWER_IN_STEP_RANK_VALUE)) {
                profileActivityAnalytic.setFollowerInStepRankValue(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : (long)Float.parseFloat(attributeData.getValue()));

            } else if (attributeData.getName().equals(KEYS.FOLLOWER_IN_STEP_RANK_PROFILE)) {
                profileActivityAnalytic.setFollowerInStepRankProfile(attributeData.getValue());

            } else if (attributeData.getName().equals(KEYS.FIRST_STEP_RANK_VALUE)) {
                profileActivityAnalytic.setFirstStepRankValue(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : (long)Float.parseFloat(attributeData.getValue()));

            } else if (attributeData.getName().equals(KEYS.FIRST_IN_STEP_RANK_PROFILE)) {
                profileActivityAnalytic.setFirstInStepRankProfile(attributeData.getValue());

            } else if (attributeData.getName().equals(KEYS.CURRENT_STEP_RANK)) {
                // Same parse-then-cast path as the long values, narrowed to int, so "3.0" gives
                // rank 3.
                profileActivityAnalytic.setCurrentStepRank(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : (int) Float.parseFloat(attributeData.getValue()));

            } else if (attributeData.getName().equals(KEYS.DAILY_STEP_AVG_INCREASED)) {
                // True only when the text is "true" in any letter case; blank, "1" or "yes" all
                // give false.
                profileActivityAnalytic.setDailyStepAverageIncreased(!UtilCommon.isNullOrBlank(attributeData.getValue()) && Boolean.parseBoolean(attributeData.getValue()));

            } else if (attributeData.getName().equals(KEYS.DAILY_GOAL_MET_RATION_INCREASED)) {
                profileActivityAnalytic.setStepGoalMeetRatioIncreased(!UtilCommon.isNullOrBlank(attributeData.getValue()) && Boolean.parseBoolean(attributeData.getValue()));

            } else if (attributeData.getName().equals(KEYS.CURRENT_STEPS)) {
                profileActivityAnalytic.setCurrentSteps(UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : (int) Float.parseFloat(attributeData.getValue()));
            } else if (attributeData.getName().equals(KEYS.RANK_LIST)) {
                // The value goes straight to FamStepInformation.getList, without the blank check
                // the other branches apply.
                profileActivityAnalytic.setRankList(FamStepInformation.getList(attributeData.getValue()));
            }

        }

        // Runs after the loop whatever the attributes were, storing the event date converted to
        // local time.
        profileActivityAnalytic.setCreateDate(DateUtils.toLocal(eventLight.getEventDate()));
        return profileActivityAnalytic;
    }


    public String getAheadInStepRankProfile() {
        return AheadInStepRankProfile;
    }

    public long getAheadInStepRankValue() {
        return AheadInStepRankValue;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public int getCurrentStepGoal() {
        return CurrentStepGoal;
    }

    public int getCurrentStepRank() {
        return CurrentStepRank;
    }

    public int getCurrentSteps() {
        return CurrentSteps;
    }

    public float getDailyStepAverage() {
        return DailyStepAverage;
    }

    public String getFirstInStepRankProfile() {
        return FirstInStepRankProfile;
    }

    public long getFirstStepRankValue() {
        return FirstStepRankValue;
    }

    public String getFollowerInStepRankProfile() {
        return FollowerInStepRankProfile;
    }

    public long getFollowerInStepRankValue() {
        return FollowerInStepRankValue;
    }

    public String getID() {
        return ID;
    }

    /**
     * Serializes every field, rankList and badges included, with the Gson that CustomGsonBuilder
     * creates for 989.
     */
    public String getJson() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public String getProfileID() {
        return ProfileID;
    }

    public ArrayList<FamStepInformation> getRankList() {
        return rankList;
    }

    public List<String> getStepBadgesEarned() {
        return StepBadgesEarned;
    }

    public float getStepGoalMeetRatio() {
        return StepGoalMeetRatio;
    }

    public boolean isDailyStepAverageIncreased() {
        return DailyStepAverageIncreased;
    }

    public boolean isStepGoalMeetRatioIncreased() {
        return StepGoalMeetRatioIncreased;
    }

    public void setAheadInStepRankProfile(String aheadInStepRankProfile) {
        AheadInStepRankProfile = aheadInStepRankProfile;
    }

    public void setAheadInStepRankValue(long aheadInStepRankValue) {
        AheadInStepRankValue = aheadInStepRankValue;
    }

    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
    }

    public void setCurrentStepGoal(int currentStepGoal) {
        CurrentStepGoal = currentStepGoal;
    }

    public void setCurrentStepRank(int currentStepRank) {
        CurrentStepRank = currentStepRank;
    }

    public void setCurrentSteps(int currentSteps) {
        CurrentSteps = currentSteps;
    }

    public void setDailyStepAverage(float dailyStepAverage) {
        DailyStepAverage = dailyStepAverage;
    }

    public void setDailyStepAverageIncreased(boolean dailyStepAverageIncreased) {
        DailyStepAverageIncreased = dailyStepAverageIncreased;
    }


    public void setFirstInStepRankProfile(String firstInStepRankProfile) {
        FirstInStepRankProfile = firstInStepRankProfile;
    }

    public void setFirstStepRankValue(long firstStepRankValue) {
        FirstStepRankValue = firstStepRankValue;
    }

    public void setFollowerInStepRankProfile(String followerInStepRankProfile) {
        FollowerInStepRankProfile = followerInStepRankProfile;
    }

    public void setFollowerInStepRankValue(long followerInStepRankValue) {
        FollowerInStepRankValue = followerInStepRankValue;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public void setRankList(ArrayList<FamStepInformation> rankList) {
        this.rankList = rankList;
    }

    public void setStepBadgesEarned(List<String> stepBadgesEarned) {
        StepBadgesEarned = stepBadgesEarned;
    }

    public void setStepGoalMeetRatio(float stepGoalMeetRatio) {
        StepGoalMeetRatio = stepGoalMeetRatio;
    }

    public void setStepGoalMeetRatioIncreased(boolean stepGoalMeetRatioIncreased) {
        StepGoalMeetRatioIncreased = stepGoalMeetRatioIncreased;
    }

    /**
     * Attribute names the event conversion matches against; each must equal the name in the
     * EventLight exactly.
     */
    public static class KEYS {

        public static final String AHEAD_IN_STEP_RANK_PROFILE = "AheadInStepRankProfile";

        public static final String AHEAD_IN_STEP_RANK_VALUE = "AheadInStepRankValue";

        public static final String DAILY_STEP_AVG = "DailyStepAverage";

        public static final String STEP_GOAL_MET_RATIO = "StepGoalMeetRatio";

        public static final String STEP_BADGES_EARNED = "StepBadgesEarned";

        public static final String FOLLOWER_IN_STEP_RANK_VALUE = "FollowerInStepRankValue";

        public static final String FOLLOWER_IN_STEP_RANK_PROFILE = "FollowerInStepRankProfile";

        public static final String FIRST_STEP_RANK_VALUE = "FirstStepRankValue";

        public static final String FIRST_IN_STEP_RANK_PROFILE = "FirstInStepRankProfile";

        public static final String CURRENT_STEP_RANK = "CurrentStepRank";

        public static final String DAILY_STEP_AVG_INCREASED = "DailyStepAverageIncreased";

        /**
         * Matches the StepGoalMeetRatioIncreased attribute and feeds
         * setStepGoalMeetRatioIncreased.
         */
        public static final String DAILY_GOAL_MET_RATION_INCREASED = "StepGoalMeetRatioIncreased";

        public static final String CURRENT_STEPS = "CurrentSteps";
        /**
         * The ranking list comes from an attribute named WholeStepRanking, not from one named
         * after the rankList field.
         */
        public static final String RANK_LIST = "WholeStepRanking";


    }
}
