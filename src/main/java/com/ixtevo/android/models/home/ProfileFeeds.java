/*
 * A page of feeds plus its metadata: a count, date bounds for the current list and the oldest
 * feed, reward categories and challenge info. Serializing first refreshes Count from the list,
 * while setJSON merges a parsed page into this instance instead of replacing it. The static
 * factories build a fresh instance through CommonHelper.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ParticipationChallengeInfo;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileFeeds extends Common implements Serializable {
    public List<RewardCatergory> Categories;
    public long Count;
    public Date OldestDate;
    public Date CurrentListLatestDate;
    public Date CurrentListOldestDate;
    @SerializedName("ChallengeInfo")
    public ParticipationChallengeInfo challengeInfo;

    public ArrayList<ProfileFeed> getProfileFeedList() {
        return ProfileFeedList;
    }

    public void setProfileFeedList(ArrayList<ProfileFeed> profileFeedList) {
        ProfileFeedList = profileFeedList;
    }

    /**
     * The constructor sets this to an empty list, so setJSON can append to it without a null
     * check.
     */
    public ArrayList<ProfileFeed> ProfileFeedList;
    public final String TAG = "ProfileFeed";

    public ProfileFeeds(){
        ProfileFeedList = new ArrayList<ProfileFeed>();
    }

    /**
     * Rewrites Count from the list size before writing. For example, a list of 3 feeds with Count
     * 10 is written with Count 3. Failures are logged and returned as "".
     */
    @Override
    public String getJSon() {
        try {
            if(getProfileFeedList()!=null)
                Count = getFeedCount();
            return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
        }
        catch (Exception e){
            CommonHelper.logExceptionMessage(e, CommonHelper.startBuilderWithString("getJSON->"), TAG);
            return "";
        }
    }
    /**
     * Appends parsed feeds to the existing list, so calling it twice accumulates both pages. Count
     * and the three dates are overwritten from the parsed page, and the other fields are left
     * unchanged. Parse errors are only logged, leaving this instance as it was.
     */
    public void setJSON(String jsonString) {
        try {
            ProfileFeeds profileFeeds = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(jsonString, ProfileFeeds.class);
            if(profileFeeds!=null){
                this.Count = profileFeeds.Count;
                if(profileFeeds.ProfileFeedList!=null && profileFeeds.ProfileFeedList.size()>0) {
                     this.ProfileFeedList.addAll(profileFeeds.ProfileFeedList);
                }
                this.OldestDate = profileFeeds.OldestDate;
                this.CurrentListLatestDate = profileFeeds.CurrentListLatestDate;
                this.CurrentListOldestDate = profileFeeds.CurrentListOldestDate;
                setJSonString(jsonString);
            }
        } catch (Exception e) {
            CommonHelper.logExceptionMessage(e, CommonHelper.startBuilderWithString("setJSON->"), TAG);
        }
    }
    /**
     * Uses the real list size when a list exists and falls back to the stored Count only when the
     * list is null, for example after setProfileFeedList(null).
     */
    public long getFeedCount(){
        if(ProfileFeedList != null)
            return ProfileFeedList.size();
        else
            return Count;
    }

    public static ProfileFeeds fromJson(String jsonString) {
        return (ProfileFeeds)CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, ProfileFeeds.class);
    }
    /**
     * Behaves the same as fromJson; both delegate to CommonHelper.getObjectFromGson with the
     * date-parsing setup.
     */
    public static ProfileFeeds getProfileFeedsFromResponse(String jsonString) {
        return (ProfileFeeds) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, ProfileFeeds.class);
    }

    public void setCategories(List<RewardCatergory> categories) {
        Categories = categories;
    }

    public List<RewardCatergory> getCategories() {
        return Categories;
    }
}
