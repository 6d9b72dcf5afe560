/*
 * Represents a badge held by a profile: its feed content, type, category, count, creation date,
 * upcoming flag and qualification value, plus optional JSON text holding further badges. It moves
 * between components as a Parcelable, and writeToParcel and the Parcel constructor use one shared
 * field order. Most setters return this, so calls can be chained. getBadgeList turns the stored
 * JSON text into a list of ProfileBadge objects.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;

public class ProfileBadge extends Common implements Parcelable {

    private String ProfileID;
    private FeedContent BadgeContent;
    private String CallerID;
    private int BadgeType;
    private int BadgeCategory;
    private int BadgeTypeCount;
    private Date CreateDate;
    private String BadgeListJson;
    private boolean IsUpComing;
    private long QualificationValue;

    /**
     * Field order here must match writeToParcel exactly: profile ID, content, caller ID, the three
     * ints, date, list JSON, upcoming flag, qualification value. BadgeContent is read with
     * FeedContent's class loader so that its Parcelable creator can be found.
     */
    public ProfileBadge(Parcel in) {
        this.ProfileID = in.readString();
        this.BadgeContent = in.readParcelable(FeedContent.class.getClassLoader());
        this.CallerID = in.readString();
        this.BadgeType = in.readInt();
        this.BadgeCategory = in.readInt();
        this.BadgeTypeCount = in.readInt();
        // A stored 0 marks a missing date, so only positive millisecond values become a Date. A
        // date at or before the epoch comes back as null.
        long tmpCreateDate = in.readLong();
        if (tmpCreateDate > 0)
            this.CreateDate = new Date(tmpCreateDate);

        BadgeListJson = in.readString();
        // The flag travels as an int, 1 for true and 0 for false.
        IsUpComing = in.readInt() > 0;
        QualificationValue = in.readLong();
    }

    public static final Creator<ProfileBadge> CREATOR = new Creator<ProfileBadge>() {
        @Override
        public ProfileBadge createFromParcel(Parcel in) {
            return new ProfileBadge(in);
        }

        @Override
        public ProfileBadge[] newArray(int size) {
            return new ProfileBadge[size];
        }
    };

    public int getBadgeCategory() {
        return BadgeCategory;
    }

    public FeedContent getBadgeContent() {
        return BadgeContent;
    }

    public String getBadgeListJson() {
        return BadgeListJson;
    }

    public int getBadgeType() {
        return BadgeType;
    }

    public int getBadgeTypeCount() {
        return BadgeTypeCount;
    }

    public String getCallerID() {
        return CallerID;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public long getQualificationValue() {
        return QualificationValue;
    }

    public boolean isUpComing() {
        return IsUpComing;
    }

    public ProfileBadge setBadgeCategory(int badgeCategory) {
        BadgeCategory = badgeCategory;
        return this;
    }

    public ProfileBadge setBadgeContent(FeedContent badgeContent) {
        BadgeContent = badgeContent;
        return this;
    }

    public void setBadgeListJson(String badgeListJson) {
        BadgeListJson = badgeListJson;
    }

    public ProfileBadge setBadgeType(int badgeType) {
        BadgeType = badgeType;
        return this;
    }

    public ProfileBadge setBadgeTypeCount(int badgeTypeCount) {
        BadgeTypeCount = badgeTypeCount;
        return this;
    }

    public ProfileBadge setCallerID(String CallerID) {
        this.CallerID = CallerID;
        return this;
    }

    public ProfileBadge setCreateDate(Date CreateDate) {
        this.CreateDate = CreateDate;
        return this;
    }

    public ProfileBadge setProfileID(String ProfileID) {
        this.ProfileID = ProfileID;
        return this;
    }

    public void setQualificationValue(long qualificationValue) {
        QualificationValue = qualificationValue;
    }

    public void setUpComing(boolean upComing) {
        IsUpComing = upComing;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProfileID);
        dest.writeParcelable(this.BadgeContent, flags);
        dest.writeString(this.CallerID);
        dest.writeInt(this.BadgeType);
        dest.writeInt(this.BadgeCategory);
        dest.writeInt(this.BadgeTypeCount);
        // Null dates are written as 0, the marker the Parcel constructor treats as no date.
        if (this.CreateDate == null) dest.writeLong(0);
        else dest.writeLong(this.CreateDate.getTime());
        dest.writeString(BadgeListJson);
        dest.writeInt(IsUpComing ? 1 : 0);
        dest.writeLong(QualificationValue);
    }

    /**
     * Parses this badge's own BadgeListJson; the static overload handles null and empty input.
     */
    public ArrayList<ProfileBadge> getBadgeList() {
        return getBadgeList(BadgeListJson);
    }

    // deserializes json to badges list
    public static ArrayList<ProfileBadge> getBadgeList(String json) {
        // Uses a TypeToken so that Gson keeps ProfileBadge as the element type instead of
        // producing generic maps. A null or empty string gives null, and JSON that is not an array
        // of badge objects throws.
        Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
        return gson.fromJson(json, new TypeToken<ArrayList<ProfileBadge>>() {
        }.getType());
    }
}
