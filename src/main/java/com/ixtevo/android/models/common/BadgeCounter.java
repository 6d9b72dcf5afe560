/*
 * Carries a profile ID with two badge counts and a point total, built from JSON through fromJson
 * or passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: the string first, then the three ints.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonHelper;
import com.ixtevo.android.utilities.CustomGsonBuilder;

public class BadgeCounter extends Common implements Parcelable {
    private String ProfileID;
    private int WalkingBadgeCount;
    private int ActivityBadgeCount;
    private int TotalActivityPoints;

    public BadgeCounter(Parcel in) {
        ProfileID = in.readString();
        WalkingBadgeCount = in.readInt();
        ActivityBadgeCount = in.readInt();
        TotalActivityPoints = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<BadgeCounter> CREATOR = new Creator<BadgeCounter>() {
        @Override
        public BadgeCounter createFromParcel(Parcel in) {
            return new BadgeCounter(in);
        }

        @Override
        public BadgeCounter[] newArray(int size) {
            return new BadgeCounter[size];
        }
    };
    /**
     * Returns this so the call can be chained, unlike the other setters, which return void.
     */
    public BadgeCounter setTotalActivityPoints(int totalActivityPoints) {
        TotalActivityPoints = totalActivityPoints;
        return this;
    }

    public static BadgeCounter fromJson(String json) {
        return (BadgeCounter) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, BadgeCounter.class);
    }

    public String getProfileID() {
        return ProfileID;
    }

    public int getWalkingBadgeCount() {
        return WalkingBadgeCount;
    }

    public int getActivityBadgeCount() {
        return ActivityBadgeCount;
    }

    public int getTotalActivityPoints() {
        return TotalActivityPoints;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }
    public void setWalkingBadgeCount(int walkingBadgeCount) {
        WalkingBadgeCount = walkingBadgeCount;
    }

    public void setActivityBadgeCount(int activityBadgeCount) {
        ActivityBadgeCount = activityBadgeCount;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the four fields declared here are written; any state held in Common is not carried
        // across the parcel.
        parcel.writeString(ProfileID);
        parcel.writeInt(WalkingBadgeCount);
        parcel.writeInt(ActivityBadgeCount);
        parcel.writeInt(TotalActivityPoints);
    }
}
