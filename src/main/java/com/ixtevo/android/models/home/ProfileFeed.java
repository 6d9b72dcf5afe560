/*
 * A single feed entry as the server sends it: ids, timestamps, content lists, reward and redeem
 * data, sharing and tagging, reactions and encrypted-content fields. Gson maps it to and from JSON
 * with CustomGsonBuilder's date-parsing setup, both for one feed and for a list. Many setters
 * return this so that a feed can be built in one chained expression. The allowed reaction codes
 * come from comma-separated strings: the owner's list is used only when the current profile is the
 * feed's source. Player state, the parsed event object and the local flag are transient fields
 * that exist only on the device.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.RedeemStat;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.common.YoutubePlayerState;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileFeed extends Common implements Serializable {
    /**
     * Tag passed to the warning log when instance serialization fails.
     */
    private static final String TAG = ProfileFeed.class.getSimpleName();
    public static final int FEED_STATUS_ERROR = -1;
    public static final int DYNAMIC_FEED = 99;
    public static final transient int FEED_STATUS_NONE = 0;
    public static final transient int FEED_STATUS_IN_PROGRESS = 1;
    public static final transient int FEED_STATUS_PERFORMED = 2;
    public static final transient int FEED_STATUS_SKIPPED = 3;
    public static final transient int FEED_STATUS_DISABLED = 4;
    public static final transient int FEED_STATUS_REMOVED = 5;
    public static final transient int FEED_STATUS_INCONSISTENT = 6;
    public static final transient int FEED_STATUS_REJECTED = 9;
    public static final transient int FEED_TYPE_CLOUD = 2;
    public static final transient int FEED_TYPE_LOCAL = 1;

    public String ProfileFeedId;
    public String ProfileID;
    public String SourceProfileID;
    public String TargetProfileID;
    public String ActivityText;
    public int FeedType;
    public Date CreateTime;
    public Date LastSentDate;
    public Date ModifiedTime;
    public Date ActionPerformedDateTime;
    public List<FeedContent> FeedContents;
    public int TopAction;
    /**
     * The JSON key stays ReferenceID even though the Java field is lower-case; the same holds for
     * the three challenge and hashtag fields below.
     */
    @SerializedName("ReferenceID")
    public String referenceID;
    public int LastSentSeqNo;
    public int TotalSentFreq;
    public int TotalSkippedFreq;
    public boolean isLast;
    /**
     * Transient, so Java serialization skips it and a restored feed reads false until
     * setIsLocalFeed is called again.
     */
    private transient boolean isLocalFeed;
    public String Location;
    private String Reference;
    private String WhyThisFor;
    public String LatStr;
    public String LonStr;
    public double Latitude;
    public double Longitude;
    private int AfterTapAction;
    public int PriorityLevel;
    private long ScoreNeeded;
    private RedeemStat RedeemStat;
    private int MaxRedeemCount;
    private int ScoreType;
    private Date ExpriedDate;
    private int CategoryID;
    private String ShareWith;
    private int SharingType;
    private ArrayList<SourceProfile> ShareWithDetails;
    private ArrayList<SourceProfile> TagsWith;
    private FeelingsCollection FeelingsComments;
    private int UserFeedback;
    public ArrayList<ProfileStatusContent> ReferenceVideos;
    public ArrayList<ProfileStatusContent> ReferenceAudios;
    public ArrayList<ProfileStatusContent> ReferencePhotos;
    private boolean Expired;
    private boolean IsInWishList;
    private boolean Shippable;
    @SerializedName("ChallengeHash")
    public String challengeHash;
    @SerializedName("ChallengeName")
    public String challengeName;
    @SerializedName("HashTags")
    public ArrayList<String> hashTags;
    private String PossibleFeelings;
    private String OwnerPossibleFeelings;
    private ShippingAddress ShippingAddress;
    private String CriteriaNeeded;
    public int ActivityType;
    public int Status;
    private String EncContent;
    private int EncContentType;
    private String StatusEncKey;
    private String EncKey;
    public String TimeLineLogID;
    public String EventContent;
    public String ContentID;
    /**
     * Holds an object built from EventContent on the device; it is transient, so it has to be set
     * again after the feed is restored.
     */
    private transient Object eventContentObject;
    private SourceProfile SourceProfileInfo;
    public int DynamicFeedType;
    private String RewardProviderCompany;
    /**
     * Created eagerly here, but the getter also recreates it, because a transient field can come
     * back null after deserialization.
     */
    private transient YoutubePlayerState youtubePlayerState = new YoutubePlayerState();

    public List<FeedContent> getFeedContents() {
        return FeedContents;
    }

    public ProfileFeed setFeedContents(List<FeedContent> feedContents) {
        FeedContents = feedContents;
        return this;
    }

    public ProfileFeed setProfileFeedId(String profileFeedId) {
        ProfileFeedId = profileFeedId;
        return this;
    }

    public String getSourceProfileID() {
        return SourceProfileID;
    }

    public ProfileFeed setSourceProfileID(String sourceProfileID) {
        SourceProfileID = sourceProfileID;
        return this;
    }

    public String getActivityText() {
        return ActivityText;
    }

    public ProfileFeed setActivityText(String activityText) {
        ActivityText = activityText;
        return this;
    }

    public int getFeedType() {
        return FeedType;
    }

    public ProfileFeed setFeedType(int feedType) {
        FeedType = feedType;
        return this;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public ProfileFeed setCreateTime(Date createTime) {
        CreateTime = createTime;
        return this;
    }

    public int getTopAction() {
        return TopAction;
    }

    public ProfileFeed setTopAction(int topAction) {
        TopAction = topAction;
        return this;
    }

    public int getAfterTapAction() {
        return AfterTapAction;
    }

    public void setAfterTapAction(int afterTapAction) {
        AfterTapAction = afterTapAction;
    }

    public long getScoreNeeded() {
        return ScoreNeeded;
    }

    public void setScoreNeeded(long scoreNeeded) {
        ScoreNeeded = scoreNeeded;
    }

    public RedeemStat getRedeemStat() {
        return RedeemStat;
    }

    public void setRedeemStat(RedeemStat redeemStat) {
        RedeemStat = redeemStat;
    }

    public int getMaxRedeemCount() {
        return MaxRedeemCount;
    }

    public void setMaxRedeemCount(int maxRedeemCount) {
        MaxRedeemCount = maxRedeemCount;
    }

    public int getScoreType() {
        return ScoreType;
    }

    public void setScoreType(int scoreType) {
        ScoreType = scoreType;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public ProfileFeed setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
        return this;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public ProfileFeed setActivityType(int activityType) {
        ActivityType = activityType;
        return this;
    }

    public int getLastSentSeqNo() {
        return LastSentSeqNo;
    }

    public ProfileFeed setLastSentSeqNo(int lastSentSeqNo) {
        LastSentSeqNo = lastSentSeqNo;
        return this;
    }

    public String getTimeLineLogID() {
        return TimeLineLogID;
    }

    public ProfileFeed setTimeLineLogID(String timeLineLogID) {
        TimeLineLogID = timeLineLogID;
        return this;
    }

    public ArrayList<SourceProfile> getShareWithDetails() {
        return ShareWithDetails;
    }

    public int getCategory() {
        return CategoryID;
    }

    public void setCategory(int category) {
        CategoryID = category;
    }
    public void setFeelingsComments(FeelingsCollection feelingsComments){
        FeelingsComments = feelingsComments;
    }
    /**
     * Lazily creates an empty collection, so callers never get null and can add to the result
     * straight away. The new collection is kept, so later calls return the same instance.
     */
    public FeelingsCollection getFeelingsComments() {
        if(FeelingsComments == null)
            FeelingsComments = new FeelingsCollection();
        return FeelingsComments;
    }

    public int getUserFeedback() {
        return UserFeedback;
    }

    public void setUserFeedback(int userFeedback) {
        UserFeedback = userFeedback;
    }

    public void setShareWithDetails(ArrayList<SourceProfile> shareWithDetails) {
        ShareWithDetails = shareWithDetails;
    }

    public String getShareWith() {
        return ShareWith;
    }

    public void setShareWith(String shareWith) {
        ShareWith = shareWith;
    }

    public int getSharingType() {
        return SharingType;
    }

    public void setSharingType(int sharingType) {
        SharingType = sharingType;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getTotalSentFreq() {
        return TotalSentFreq;
    }

    public ProfileFeed setTotalSentFreq(int totalSentFreq) {
        TotalSentFreq = totalSentFreq;
        return this;
    }

    public int getTotalSkippedFreq() {
        return TotalSkippedFreq;
    }

    public ProfileFeed setTotalSkippedFreq(int totalSkippedFreq) {
        TotalSkippedFreq = totalSkippedFreq;
        return this;
    }

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    public String getEventContent() {
        return EventContent;
    }

    public ProfileFeed setEventContent(String eventContent) {
        EventContent = eventContent;
        return this;
    }

    public String getProfileFeedId() {
        return ProfileFeedId;
    }

    public void setOwnerPossibleFeelings(String possibleFeelings) {
        OwnerPossibleFeelings = possibleFeelings;
    }

    public void setPossibleFeelings(String possibleFeelings) {
        PossibleFeelings = possibleFeelings;
    }

    /**
     * Selects the reaction codes to offer. The owner's list is used only when
     * OwnerPossibleFeelings is set and the current profile is the source profile. Everyone else
     * gets the parsed PossibleFeelings string, or a fixed default set when that string is blank.
     */
    public ArrayList<Integer> getListOfPossibleFeelings() {
        // The || short-circuits, so SourceProfileID is only compared when owner feelings exist; in
        // that case it must be non-null, because equals is called on it.
        if (UtilCommon.isNullOrBlank(OwnerPossibleFeelings) || !SourceProfileID.equals(GlobalCache.CurrentProfileID)) {
            ArrayList<Integer> possibleFeelings = new ArrayList<Integer>();
            if (UtilCommon.isNullOrBlank(PossibleFeelings)) {
                // Default reactions when the feed defines none
                possibleFeelings.add(2);
                possibleFeelings.add(3);
                possibleFeelings.add(5);
                possibleFeelings.add(4);
            } else {
                // Example: "3,,7" splits into "3", "" and "7"; the blank token is skipped, giving
                // [3, 7]. A token that is not a plain integer, such as " 2" with a space, makes
                // Integer.parseInt throw NumberFormatException.
                for (String reaction : PossibleFeelings.split(",")) {
                    if (!UtilCommon.isNullOrBlank(reaction))
                        possibleFeelings.add(Integer.parseInt(reaction));
                }
            }
            return possibleFeelings;
        } else
            return getListOfOwnerPossibleFeelings();

    }
    public ArrayList<ProfileStatusContent> getReferenceVideos() {
        return ReferenceVideos;
    }

    public ProfileFeed setReferenceVideos(ArrayList<ProfileStatusContent> referenceVideos) {
        ReferenceVideos = referenceVideos;
        return this;
    }

    public ArrayList<ProfileStatusContent> getReferenceAudios() {
        return ReferenceAudios;
    }

    public ProfileFeed setReferenceAudios(ArrayList<ProfileStatusContent> referenceAudios) {
        ReferenceAudios = referenceAudios;
        return this;
    }

    public ArrayList<ProfileStatusContent> getReferencePhotos() {
        return ReferencePhotos;
    }

    public ProfileFeed setReferencePhotos(ArrayList<ProfileStatusContent> referencePhotos) {
        ReferencePhotos = referencePhotos;
        return this;
    }

    public String getTargetProfileID() {
        return TargetProfileID;
    }

    public void setTargetProfileID(String targetProfileID) {
        TargetProfileID = targetProfileID;
    }
    public String getProfileID() {
        return ProfileID;
    }
    public ProfileFeed setProfileID(String profileID) {
        ProfileID = profileID;
        return this;
    }
    public String getCriteriaNeeded() {
        return CriteriaNeeded;
    }

    public void setCriteriaNeeded(String criteriaNeeded) {
        CriteriaNeeded = criteriaNeeded;
    }


    public ShippingAddress getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        ShippingAddress = shippingAddress;
    }

        public int getStatus() {
        return Status;
    }

    public ProfileFeed setStatus(int status) {
        Status = status;
        return this;
    }




    /**
     * Parses OwnerPossibleFeelings the same way. When it is blank, this delegates back to
     * getListOfPossibleFeelings. That call does not loop back here, because its own blank check
     * sends it down the non-owner branch.
     */
    public ArrayList<Integer> getListOfOwnerPossibleFeelings() {
        if (UtilCommon.isNullOrBlank(OwnerPossibleFeelings)) {
            return getListOfPossibleFeelings();
        } else {
            ArrayList<Integer> possibleFeelings = new ArrayList<Integer>();
            for (String reaction : this.OwnerPossibleFeelings.split(",")) {
                if (!UtilCommon.isNullOrBlank(reaction))
                    possibleFeelings.add(Integer.parseInt(reaction));
            }
            return possibleFeelings;
        }
    }

    public String getPossibleFeelings() {
        return PossibleFeelings;
    }

    public String getOwnerPossibleFeelings() {
        return OwnerPossibleFeelings;
    }

    /**
     * Returns the player state, creating it if deserialization left it null. A state still at
     * status 0 is moved to 3 when UserFeedback is 8 or 9. For example, status 0 with feedback 9
     * returns status 3, while status 1 is left as it is. Because the field is changed in place,
     * the adjustment happens at most once per state object.
     */
    public YoutubePlayerState getYoutubePlayerState() {
        if (youtubePlayerState == null)
            youtubePlayerState = new YoutubePlayerState();
        if (youtubePlayerState.status == 0 && (UserFeedback == 8 || UserFeedback == 9))
            youtubePlayerState.status = 3;
        return youtubePlayerState;
    }

    /**
     * Accepts null, but the next getYoutubePlayerState call replaces null with a fresh state.
     */
    public void setYoutubePlayerState(YoutubePlayerState youtubePlayerState) {
        this.youtubePlayerState = youtubePlayerState;
    }

    public Date getExpriedDate() {
        return ExpriedDate;
    }

    public void setExpriedDate(Date expriedDate) {
        ExpriedDate = expriedDate;
    }

    public boolean isExpired() {
        return Expired;
    }

    public void setExpired(boolean expired) {
        Expired = expired;
    }


    public Date getActionPerformedDateTime() {
        return ActionPerformedDateTime;
    }

    public ProfileFeed setActionPerformedDateTime(Date actionPerformedDateTime) {
        ActionPerformedDateTime = actionPerformedDateTime;
        return this;
    }

    public Date getLastSentDate() {
        return LastSentDate;
    }

    public ProfileFeed setLastSentDate(Date lastSentDate) {
        LastSentDate = lastSentDate;
        return this;
    }

    public Object getEventContentObject() {
        return eventContentObject;
    }

    public void setEventContentObject(Object eventContentObject) {
        this.eventContentObject = eventContentObject;
    }

    public String getChallengeHashTag() {
        return challengeHash;
    }

    public void setChallengeHashTag(String challengeHashTag) {
        this.challengeHash = challengeHashTag;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public ArrayList<String> getHashTags() {
        return hashTags;
    }

    public void setHashTags(ArrayList<String> hashTags) {
        this.hashTags = hashTags;
    }

    public SourceProfile getSourceProfileInfo() {
        return SourceProfileInfo;
    }

    public void setSourceProfileInfo(SourceProfile sourceProfileInfo) {
        SourceProfileInfo = sourceProfileInfo;
    }

    public Date getModifiedTime() {
        return ModifiedTime;
    }

    public ProfileFeed setModifiedTime(Date modifiedTime) {
        ModifiedTime = modifiedTime;
        return this;
    }

    public String getEncContent() {
        return EncContent;
    }

    public void setEncContent(String encContent) {
        EncContent = encContent;
    }

    public int getEncContentType() {
        return EncContentType;
    }

    public void setEncContentType(int encContentType) {
        EncContentType = encContentType;
    }

    public String getStatusEncKey() {
        return StatusEncKey;
    }

    public void setStatusEncKey(String statusEncKey) {
        StatusEncKey = statusEncKey;
    }

    public String getEncKey() {
        return EncKey;
    }

    public void setEncKey(String encKey) {
        EncKey = encKey;
    }

    public ArrayList<SourceProfile> getTagsWith() {
        return TagsWith;
    }

    public void setTagsWith(ArrayList<SourceProfile> tagsWith) {
        TagsWith = tagsWith;
    }

    public boolean isInWishList() {
        return IsInWishList;
    }

    public boolean isShippable() {
        return Shippable;
    }

    public void setShippable(boolean shippable) {
        Shippable = shippable;
    }

    public void setInWishList(boolean inWishList) {
        IsInWishList = inWishList;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    /**
     * Included in JSON output and parsed from it like the other non-transient fields.
     */
    public String getRewardProviderCompany(){ return RewardProviderCompany;}

    public void setRewardProviderCompany(String rewardProviderCompany){ this.RewardProviderCompany = rewardProviderCompany; }

    public boolean isLocalFeed() {
        return isLocalFeed;
    }

    public void setIsLocalFeed(boolean isLocalFeed) {
        this.isLocalFeed = isLocalFeed;
    }
    /**
     * Serializes this feed, including inherited fields, with the shared date-parsing
     * configuration. Any exception is logged as a warning and turned into an empty string, so
     * callers must treat "" as failure, not as valid JSON.
     */
    public String getJson() {
        try{
            return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
        }
        catch (Exception e){
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "getJSON->"+ e.getMessage());
            return "";
        }
    }
     /**
      * The TypeToken keeps the ArrayList<ProfileFeed> element type for Gson. This path uses
      * CommonHelper.createGson and has no try block, so exceptions reach the caller, unlike the
      * instance method.
      */
     public static String getJson(ArrayList<ProfileFeed> feeds) {
         return CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING).toJson(feeds,new TypeToken<ArrayList<ProfileFeed>>(){}.getType());
    }

    public String getWhyThisFor() {
        return WhyThisFor;
    }

    public void setWhyThisFor(String whyThisFor) {
        WhyThisFor = whyThisFor;
    }

    /**
     * Any parse exception yields a new empty list. A null or empty input makes Gson return null
     * without throwing, and that null is returned as is. The cast is unchecked and relies on the
     * TypeToken matching the declared return type.
     */
    public static ArrayList<ProfileFeed> getProfileFeeds(String jsonString) {
        try {
            return (ArrayList<ProfileFeed>) new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(jsonString, new TypeToken<ArrayList<ProfileFeed>>() {}.getType());
        }
        catch (Exception e){
            return new ArrayList<ProfileFeed>();
        }
    }
    /**
     * Returns null both on a parse exception and when Gson yields nothing, so callers must
     * null-check before use.
     */
    public static ProfileFeed setJson(String jsonString) {
        try {
            return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(jsonString,ProfileFeed.class);
        }
        catch (Exception e){
            return null;
        }
    }
}
