/*
 * Models one status post as a Gson-mapped bean: text, location strings, posting time, sharing
 * settings, hash tags, challenge name and hash, a source profile, tagged profiles and lists of
 * ProfileStatusContent items. getProfileStatusFromJson and getJSon both pass 989 to their Gson
 * factories, so parsing and writing share that number. Apart from setShareWith with a list, which
 * joins the values into one string, every accessor reads or writes a field directly with no
 * checks. Lists are therefore handed out and stored by reference and may be null.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ProfileStatus extends Common implements Serializable {

    /**
     * Casts the result of getObjectFromGson; a null from that call is returned as is.
     */
    public static ProfileStatus getProfileStatusFromJson(String jsonData) {
        return (ProfileStatus) CommonHelper.getObjectFromGson(989, jsonData, ProfileStatus.class);
    }

    private String ProfileStatusID;
    private String ProfileID;
    private String ShareWith;
    private String StatusText;
    private String LatStr;
    private String LonStr;
    private String Location;
    private Date PostingTime;
    private String EncKey;
    /**
     * Gson maps the JSON key HashTags onto this lower-case field, and does the same for
     * ReferenceID, ChallengeName and ChallengeHash below. Renaming these fields leaves the JSON
     * keys alone, but editing the annotation strings changes them.
     */
    @SerializedName("HashTags")
    private ArrayList<String> hashTags;

    @SerializedName("ReferenceID")
    private String referenceID;

    /**
     * Public as well as reachable through getChallengeName and setChallengeName, so callers may
     * read or set it either way.
     */
    @SerializedName("ChallengeName")
    public String challengeName;
    /**
     * Read and written by getChallengeHashTag and setChallengeHashTag, whose names differ from the
     * field's.
     */
    @SerializedName("ChallengeHash")
    public String challengeHash;

    /**
     * A plain int, so a parse that finds no value for it leaves 0.
     */
    private int sharingType;
    private SourceProfile SourceProfileInfo;
    private ArrayList<ProfileStatusContent> ProfileStatusContents;
    private ArrayList<SourceProfile> TagsWith;
    private ArrayList<ProfileStatusContent> imageList;
    private ArrayList<ProfileStatusContent> audioList;

    /**
     * Public lists with no accessors; nothing in this class reads or sets them.
     */
    public ArrayList<ProfileStatusContent> ReferenceAudios;
    public ArrayList<ProfileStatusContent> ReferencePhotos;

    public ArrayList<ProfileStatusContent> getAudioList() {
        return audioList;
    }

    public String getChallengeHashTag() {
        return challengeHash;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getEncKey() {
        return EncKey;
    }

    public ArrayList<String> getHashTags() {
        return hashTags;
    }

    public ArrayList<ProfileStatusContent> getImageList() {
        return imageList;
    }

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public String getLatStr() {
        return LatStr;
    }

    public String getLocation() {
        return Location;
    }

    public String getLonStr() {
        return LonStr;
    }

    public Date getPostingTime() {
        return PostingTime;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public ArrayList<ProfileStatusContent> getProfileStatusContents() {
        return ProfileStatusContents;
    }

    public String getProfileStatusID() {
        return ProfileStatusID;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public String getShareWith() {
        return ShareWith;
    }

    public int getSharingType() {
        return sharingType;
    }

    public SourceProfile getSourceProfileInfo() {
        return SourceProfileInfo;
    }

    public String getStatusText() {
        return StatusText;
    }

    public ArrayList<SourceProfile> getTagsWith() {
        return TagsWith;
    }

    public void setAudioList(ArrayList<ProfileStatusContent> audioList) {
        this.audioList = audioList;
    }

    public void setChallengeHashTag(String challengeHash) {
        this.challengeHash = challengeHash;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public void setEncKey(String encKey) {
        EncKey = encKey;
    }

    public void setHashTags(ArrayList<String> hashTags) {
        this.hashTags = hashTags;
    }

    public void setImageList(ArrayList<ProfileStatusContent> imageList) {
        this.imageList = imageList;
    }

    public void setLatStr(String latStr) {
        LatStr = latStr;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setLonStr(String lonStr) {
        LonStr = lonStr;
    }

    public void setPostingTime(Date postingTime) {
        PostingTime = postingTime;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public void setProfileStatusContents(ArrayList<ProfileStatusContent> profileStatusContents) {
        ProfileStatusContents = profileStatusContents;
    }

    public void setProfileStatusID(String profileStatusID) {
        ProfileStatusID = profileStatusID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    /**
     * Joins the list into the single ShareWith string through UtilCommon.joinStrings. The String
     * overload below stores its value as given, so both overloads end up in the same field.
     */
    public void setShareWith(ArrayList<String> shareWith) {
        ShareWith = UtilCommon.joinStrings(shareWith, false);
    }

    public void setShareWith(String shareWith) {
        ShareWith = shareWith;
    }

    public void setSharingType(int sharingType) {
        this.sharingType = sharingType;
    }

    public void setSourceProfileInfo(SourceProfile sourceProfileInfo) {
        SourceProfileInfo = sourceProfileInfo;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public void setTagsWith(ArrayList<SourceProfile> tagsWith) {
        TagsWith = tagsWith;
    }
}
