/*
 * Represents one timeline entry that arrives as JSON and moves between Android components as a
 * Parcel. EventContent holds a JSON payload whose parser is chosen by ActivityType.
 * getEventContentObject parses that payload once into a typed object and caches it in a transient
 * field. The feelings getters turn comma-separated strings into integer lists, choosing between
 * the owner list and the general list by whether the entry belongs to the current profile.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order.
 */
package com.ixtevo.android.models.mycircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.common.StepUIInformation;
import com.ixtevo.android.models.common.WeightUnit;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.modelExt.TimelineLogExtKt;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineLog implements Parcelable {
    /**
     * Required by Parcelable. Each element is rebuilt through the Parcel constructor, so it
     * depends on the same field order as writeToParcel.
     */
    public final static Creator<TimeLineLog> CREATOR = new Creator<TimeLineLog>() {
        @Override
        public TimeLineLog createFromParcel(Parcel in) {
            return new TimeLineLog(in);
        }

        @Override
        public TimeLineLog[] newArray(int size) {
            return new TimeLineLog[size];
        }
    };
    public static final String TAG = TimeLineLog.class.getSimpleName();

    public String TimeLineLogID;
    public String ActivityText;
    /**
     * Selects which parser getEventContentObject applies to EventContent, for example 3 for blood
     * pressure and 6 for steps.
     */
    public int ActivityType;
    public String SourceProfileID;
    /**
     * Not written to the Parcel, so it comes back false after a round trip.
     */
    public boolean isLast;
    public ArrayList<FeedContent> FeedContents;
    /**
     * Raw JSON payload whose expected shape depends on ActivityType.
     */
    public String EventContent;
    public String Location;
    public double Longitude;
    public double Latitude;
    public String EncContent;
    public String EncKey;
    public int EncContentType;
    public String StatusEncKey;
    public Date CreateTime;
    public int Status;
    public String LatStr;
    public String LonStr;
    /**
     * These annotations map the capitalised JSON keys onto the lower-case fields.
     */
    @SerializedName("ReferenceID")
    public String referenceID;
    @SerializedName("ChallengeName")
    public String challengeName;
    @SerializedName("ChallengeHash")
    public String challengeHash;
    private int SharingType;
    private int DynamicFeedType;
    /**
     * Comma-separated integers read by getListOfPossibleFeelings. When blank, a default list is
     * used instead.
     */
    private String PossibleFeelings;
    private String ShareWith;
    /**
     * Comma-separated integers that replace PossibleFeelings for entries owned by the current
     * profile.
     */
    private String OwnerPossibleFeelings;
    /**
     * Only getYoutubePlayerState reads this, and the values 8 and 9 trigger a derived player
     * state.
     */
    private int UserFeedback;
    private WeightUnit weightUnit;
    private List<ProfileStatusContent> ReferencePhotos;
    private List<ProfileStatusContent> ReferenceAudios;
    private List<ProfileStatusContent> ReferenceVideos;
    private FeelingsCollection FeelingsComments;
    private ArrayList<SourceProfile> ShareWithDetails, TagsWith;
    /**
     * Cache for getEventContentObject. Being transient, it is skipped by Gson's default settings,
     * and it is not written to the Parcel either.
     */
    private transient Object eventContentObject;
    /**
     * Derived lazily in getYoutubePlayerState and not written to the Parcel.
     */
    private transient int youtubePlayerState;
    private SourceProfile SourceProfileInfo;

    /**
     * Leaves every field at its Java default, so all lists are null. The exception is
     * FeelingsComments, which its getter creates on demand.
     */
    public TimeLineLog() {
    }

    /**
     * Returns null for blank input and otherwise always returns a BloodGlucoseInfo. Every key is
     * optional, and on a JSONException the fields filled before the error are kept.
     */
    public static BloodGlucoseInfo getBGInfoFromContentEvent(String eventContent) {
        if (UtilCommon.isNullOrBlank(eventContent)) {
            return null;
        }

        BloodGlucoseInfo bgInfo = new BloodGlucoseInfo();
        try {
            JSONObject json = new JSONObject(eventContent);
            if (json.has("Measurement")) {
                bgInfo.measurement = json.getInt("Measurement");
            }
            if (json.has("MeasuremenContext")) {
                // getString turns a JSON number into text, so 2 and "2" both yield 2. A
                // non-numeric value throws NumberFormatException, which the JSONException handler
                // below does not catch.
                bgInfo.measurementContext = Integer.valueOf(String.valueOf(json.getString("MeasuremenContext")));
            }
            if (json.has("TookOralMeds")) {
                // Boolean.valueOf is true only for "true" in any letter case. A JSON true or
                // "TRUE" gives true, while any other value, such as "1", gives false.
                bgInfo.isTookOralMeds = Boolean.valueOf(String.valueOf(json.getString("TookOralMeds")));
            }
            if (json.has("Exercised")) {
                bgInfo.isExercised = Boolean.valueOf(String.valueOf(json.getString("Exercised")));
            }
            if (json.has("TookInsulin")) {
                bgInfo.isTookInsulin = Boolean.valueOf(String.valueOf(json.getString("TookInsulin")));
            }
            if (json.has("AmountOfCarbs")) {
                bgInfo.amountOfCarbs = json.getInt("AmountOfCarbs");
            }

        } catch (JSONException ex) {
            // Only logs the error, so the caller still receives the partly filled object.
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, ex);
        }
        return bgInfo;
    }

    /**
     * Unlike the glucose parser, this one requires Systolic, Diastolic and Pulse. A missing or
     * non-numeric key makes getInt throw, and the method then returns null.
     */
    public static BloodPressureInfo getBPInfoFromContentEvent(String eventContent) {
        if (UtilCommon.isNullOrBlank(eventContent)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(eventContent);
            BloodPressureInfo info = new BloodPressureInfo();
            info.systolic = json.getInt("Systolic");
            info.diastolic = json.getInt("Diastolic");
            info.pulse = json.getInt("Pulse");
            return info;
        } catch (JSONException ex) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, ex);
            return null;
        }
    }

    /**
     * Uses a plain Gson instead of the helper-configured one. Blank input and any parse exception
     * both yield null.
     */
    private TimeLineLog.MoodTimeLineData getMoodInfoContentEvent(String eventContent) {
        if (UtilCommon.isNullOrBlank(eventContent)) {
            return null;
        }
        Gson gson = new Gson();
        TimeLineLog.MoodTimeLineData info = null;
        try {
            info = gson.fromJson(eventContent, TimeLineLog.MoodTimeLineData.class);
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logWarnException("MoodTimeLineData", ex);
        }
        return info;
    }

    /**
     * Unquotes embedded arrays before parsing: first every backslash is removed, then the quotes
     * before [ and after ] are dropped. So {\"X\":\"[1,2]\"} becomes {"X":[1,2]}. StepsCount and
     * Goal are required and the other keys are optional. The object returned is a
     * StepUIInformation.
     */
    public static StepInformation getStepsInfoFromContentEvent(String eventContent) {
        if (UtilCommon.isNullOrBlank(eventContent)) {
            return null;
        }

        try {
            eventContent = eventContent.replace("\\", "");
            eventContent = eventContent.replace("\"[", "[");
            eventContent = eventContent.replace("]\"", "]");
            JSONObject json = new JSONObject(eventContent);
            StepUIInformation stepInfo = new StepUIInformation();
            stepInfo.steps = json.getInt("StepsCount");
            stepInfo.goals = json.getInt("Goal");
            if (json.has("DistanceInMeter")) {
                stepInfo.setDistance(json.getInt("DistanceInMeter"));
            }
            if (json.has("Calories")) {
                stepInfo.setCalories(json.getInt("Calories"));
            }
            if (json.has("BackgroundImage")) {
                stepInfo.backgroundImage = json.getString("BackgroundImage");
            }
            if (json.has("DynamicInformationText")) {
                stepInfo.messageKey = json.getString("DynamicInformationText");
            }
            if (json.has("DynamicInformationValue")) {
                stepInfo.messageValues = UtilCommon.splitString(json.getString("DynamicInformationValue"), ",");
            }
            if (json.has("DynamicInformationIcon")) {
                stepInfo.informationIconType = json.getInt("DynamicInformationIcon");
            }
            if (json.has("OfflineColorCode")) {
                stepInfo.offlineColorCode = json.getString("OfflineColorCode");
            }
            return stepInfo;
        } catch (JSONException ex) {
            // Logs the rewritten text rather than the original input, then returns null.
            BaseFragmentDagger_MembersInjector.logError(TAG, "json@ " + eventContent + " error@ " + ex);
            return null;
        }
    }

    /**
     * Builds and returns a new instance from JSON. It does not change any existing object.
     */
    public static TimeLineLog setJSon(String jsonElements) {
        return (TimeLineLog) CommonHelper.getObjectFromGson(989, jsonElements, TimeLineLog.class);
    }

    /**
     * Reads and writes challengeHash, which maps to the JSON key ChallengeHash.
     */
    public String getChallengeHashTag() {
        return challengeHash;
    }

    public void setChallengeHashTag(String challengeHash) {
        this.challengeHash = challengeHash;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public int getDynamicFeedType() {
        return DynamicFeedType;
    }

    public void setDynamicFeedType(int dynamicFeedType) {
        DynamicFeedType = dynamicFeedType;
    }

    public String getEventContent() {
        return EventContent;
    }

    /**
     * Parses EventContent at most once per successful result, with the parser chosen by
     * ActivityType, and caches what it gets. A null result is not cached, so unknown types or
     * unparseable content are parsed again on every call. Changing EventContent or ActivityType
     * later does not refresh a cached value unless setEventContentObject(null) is called first.
     */
    public Object getEventContentObject() {
        if (this.eventContentObject == null) {
            if (this.ActivityType == 4) {
                this.setEventContentObject(this.getBGInfoFromContentEvent(this.EventContent));
            } else if (this.ActivityType == 3) {
                this.setEventContentObject(this.getBPInfoFromContentEvent(this.EventContent));
            } else if (this.ActivityType == 28 ||
                    this.ActivityType == 5 ||
                    this.ActivityType == 29) {
                // Types 28, 5 and 29 share one parser, and it receives the whole entry rather than
                // just EventContent.
                this.setEventContentObject(TimelineLogExtKt.getActivityInfo(this));
            } else if (this.ActivityType == 6) {
                this.setEventContentObject(TimeLineLog.getStepsInfoFromContentEvent(this.EventContent));
            } else if (this.ActivityType == 2) {
                this.setEventContentObject(this.getMoodInfoContentEvent(this.EventContent));
            } else if (this.ActivityType == 16 || this.ActivityType == 25) {
                this.setEventContentObject(RanksInfo.getStepsRankingContentEvent(this.EventContent));
            } else if (this.ActivityType == 18) {
                // This is the only branch that catches any exception. A failure is logged and
                // leaves the cache null, so the next call tries again.
                try {
                    this.setEventContentObject(MedicationLogSummary.getMedicationLogSummary(this.EventContent));
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logError(TAG, "investigation log @ activity type @" + this.ActivityType + " event content @" + this.EventContent + " error @" + e);
                }
            } else if (this.ActivityType == 11) {
                this.setEventContentObject(FamProfile.getFamProfileFromJson(this.EventContent));
            }


        }

        return this.eventContentObject;
    }

    public void setEventContentObject(Object eventContentObject) {
        this.eventContentObject = eventContentObject;
    }

    public FeelingsCollection getFeelingsComments() {
        // Created on first access, so callers always get a collection back. The field itself can
        // still be null when it is parceled or serialised before this getter runs.
        if (FeelingsComments == null) {
            FeelingsComments = new FeelingsCollection();
        }
        return FeelingsComments;
    }

    public void setFeelingsComments(FeelingsCollection feelingsComments) {
        FeelingsComments = feelingsComments;
    }

    public String getJSon() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    /**
     * Blank pieces are skipped, so "1,,4" gives [1, 4], but "1, 4" makes Integer.parseInt throw
     * because of the space. With no owner list it delegates to getListOfPossibleFeelings. That
     * call takes its first branch, so the two methods never call each other back and forth.
     */
    public ArrayList<Integer> getListOfOwnerPossibleFeelings() {
        if (!UtilCommon.isNullOrBlank(OwnerPossibleFeelings)) {
            ArrayList<Integer> refFeelings = new ArrayList<>();
            String[] arrFeeling = OwnerPossibleFeelings.split(",");
            for (String item : arrFeeling) {
                if (!UtilCommon.isNullOrBlank(item))
                    refFeelings.add(Integer.parseInt(item));
            }
            return refFeelings;
        } else {
            return getListOfPossibleFeelings();
        }
    }

    /**
     * Returns PossibleFeelings, or the default [2, 3, 5, 4] when that is blank. The exception is
     * an entry that has an owner list and whose SourceProfileID equals
     * GlobalCache.CurrentProfileID. SourceProfileID must be non-null whenever
     * OwnerPossibleFeelings is set, because equals is called on it.
     */
    public ArrayList<Integer> getListOfPossibleFeelings() {
        if (UtilCommon.isNullOrBlank(OwnerPossibleFeelings) || !SourceProfileID.equals(GlobalCache.CurrentProfileID)) {
            ArrayList<Integer> refFeelings = new ArrayList<>();
            if (UtilCommon.isNullOrBlank(PossibleFeelings)) {
                refFeelings.add(2);
                refFeelings.add(3);
                refFeelings.add(5);
                refFeelings.add(4);
            } else {
                String[] arrFeeling = PossibleFeelings.split(",");
                for (String item : arrFeeling) {
                    if (!UtilCommon.isNullOrBlank(item))
                        refFeelings.add(Integer.parseInt(item));
                }
            }
            return refFeelings;
        } else {
            return getListOfOwnerPossibleFeelings();
        }
    }

    public String getOwnerPossibleFeelings() {
        return OwnerPossibleFeelings;
    }

    public void setOwnerPossibleFeelings(String ownerPossibleFeelings) {
        OwnerPossibleFeelings = ownerPossibleFeelings;
    }

    public String getPossibleFeelings() {
        return PossibleFeelings;
    }

    public void setPossibleFeelings(String possibleFeelings) {
        PossibleFeelings = possibleFeelings;
    }

    public List<ProfileStatusContent> getReferenceAudios() {
        return ReferenceAudios;
    }

    public void setReferenceAudios(List<ProfileStatusContent> referenceAudios) {
        ReferenceAudios = referenceAudios;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public List<ProfileStatusContent> getReferencePhotos() {
        return ReferencePhotos;
    }

    public void setReferencePhotos(List<ProfileStatusContent> referencePhotos) {
        ReferencePhotos = referencePhotos;
    }

    public List<ProfileStatusContent> getReferenceVideos() {
        return ReferenceVideos;
    }

    public void setReferenceVideos(List<ProfileStatusContent> referenceVideos) {
        ReferenceVideos = referenceVideos;
    }

    public String getShareWith() {
        return ShareWith;
    }

    public void setShareWith(String shareWith) {
        ShareWith = shareWith;
    }

    public ArrayList<SourceProfile> getShareWithDetails() {
        return ShareWithDetails;
    }

    public void setShareWithDetails(ArrayList<SourceProfile> shareWithDetails) {
        ShareWithDetails = shareWithDetails;
    }

    public int getSharingType() {
        return SharingType;
    }

    public void setSharingType(int sharingType) {
        SharingType = sharingType;
    }

    public SourceProfile getSourceProfileInfo() {
        return SourceProfileInfo;
    }

    public void setSourceProfileInfo(SourceProfile sourceProfileInfo) {
        SourceProfileInfo = sourceProfileInfo;
    }

    public ArrayList<SourceProfile> getTagsWith() {
        return TagsWith;
    }

    public void setTagsWith(ArrayList<SourceProfile> tagsWith) {
        TagsWith = tagsWith;
    }

    public WeightUnit getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(WeightUnit weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setUserFeedback(int userFeedback) {
        UserFeedback = userFeedback;
    }

    /**
     * A state of 0 counts as unset. If UserFeedback is then 8 or 9, the state becomes 3 and stays
     * 3. A nonzero state set through the setter is never overridden.
     */
    public int getYoutubePlayerState() {
        if (youtubePlayerState == 0) {
            if (UserFeedback == 8 || UserFeedback == 9) {
                youtubePlayerState = 3;
            }

        }
        return youtubePlayerState;
    }

    public void setYoutubePlayerState(int youtubePlayerState) {
        this.youtubePlayerState = youtubePlayerState;
    }

    /**
     * Summarises four fields as quoted key=value pairs. CreateTime is formatted through
     * DateUtils.formatLocalized with a localised pattern.
     */
    @Override
    public String toString() {
        return "{" +
                "\"ActivityText\"=" + "\"" + ActivityText + "\"" +
                ", \"ActivityType\"=" + "\"" + ActivityType + "\"" +
                ", \"CreateTime\"=" + "\"" + DateUtils.formatLocalized(CreateTime, "Locale_MMM dd, yyyy hh:mm aa") + "\"" +
                ", \"SourceProfileID\"=" + "\"" + SourceProfileID + "\"" +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor, so changing one write
     * without the matching read shifts every later field. isLast, weightUnit and both transient
     * fields are not written. A null typed list comes back as null, and the two SourceProfile
     * lists travel as JSON strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TimeLineLogID);
        dest.writeString(this.ActivityText);
        dest.writeInt(this.ActivityType);
        dest.writeString(this.SourceProfileID);
        dest.writeTypedList(this.ReferencePhotos);
        dest.writeTypedList(this.ReferenceAudios);
        dest.writeTypedList(this.ReferenceVideos);
        dest.writeTypedList(FeedContents);
        dest.writeParcelable(FeelingsComments, flags);
        dest.writeString(EventContent);
        dest.writeString(Location);
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeString(EncContent);
        dest.writeString(EncKey);
        dest.writeInt(EncContentType);
        dest.writeString(StatusEncKey);
        // A null CreateTime is written as 0 and read back as null, so a date at exactly epoch 0
        // also returns as null.
        dest.writeLong(CreateTime != null ? CreateTime.getTime() : 0);
        dest.writeInt(Status);
        dest.writeInt(SharingType);
        dest.writeString(LatStr);
        dest.writeString(LonStr);
        dest.writeInt(DynamicFeedType);
        dest.writeString(PossibleFeelings);
        dest.writeParcelable(SourceProfileInfo, flags);
        dest.writeString(OwnerPossibleFeelings);
        dest.writeInt(UserFeedback);
        dest.writeString(ShareWith);
        String profileJson = SourceProfile.getJsonFromArray(ShareWithDetails);
        dest.writeString(profileJson);
        String tagsJson = SourceProfile.getJsonFromArray(TagsWith);
        dest.writeString(tagsJson);
        dest.writeString(referenceID);
        dest.writeString(challengeName);
        dest.writeString(challengeHash);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public TimeLineLog(Parcel in) {
        this.TimeLineLogID = in.readString();
        this.ActivityText = in.readString();
        this.ActivityType = in.readInt();
        this.SourceProfileID = in.readString();
        this.ReferencePhotos = in.createTypedArrayList(ProfileStatusContent.CREATOR);
        this.ReferenceAudios = in.createTypedArrayList(ProfileStatusContent.CREATOR);
        this.ReferenceVideos = in.createTypedArrayList(ProfileStatusContent.CREATOR);
        FeedContents = in.createTypedArrayList(FeedContent.CREATOR);
        FeelingsComments = in.readParcelable(FeelingsCollection.class.getClassLoader());
        EventContent = in.readString();
        Location = in.readString();
        Longitude = in.readDouble();
        Latitude = in.readDouble();
        EncContent = in.readString();
        EncKey = in.readString();
        EncContentType = in.readInt();
        StatusEncKey = in.readString();
        long tmpCreateTime = in.readLong();
        CreateTime = tmpCreateTime == 0 ? null : new Date(tmpCreateTime);
        Status = in.readInt();
        SharingType = in.readInt();
        LatStr = in.readString();
        LonStr = in.readString();
        DynamicFeedType = in.readInt();
        PossibleFeelings = in.readString();
        SourceProfileInfo = in.readParcelable(SourceProfile.class.getClassLoader());
        OwnerPossibleFeelings = in.readString();
        UserFeedback = in.readInt();
        ShareWith = in.readString();
        String profile = in.readString();
        ShareWithDetails = SourceProfile.getArrayFromString(profile);
        String tags = in.readString();
        TagsWith = SourceProfile.getArrayFromString(tags);
        referenceID = in.readString();
        challengeName = in.readString();
        challengeHash = in.readString();
    }

    /**
     * Non-static inner class holding the two mood reference IDs that getMoodInfoContentEvent reads
     * from EventContent.
     */
    public class MoodTimeLineData {
        public String MoodCategoryReferenceID;
        public String MoodCategoryDetailsReferenceID;
    }
}
