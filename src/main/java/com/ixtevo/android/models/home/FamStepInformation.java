/*
 * Carries one profile's step figures (IDs, step count, goal, rank, the linked FamProfile, an
 * own-profile flag and a user step count) and moves them between Android components as a
 * Parcelable. Lists arrive from JSON through getList, while CREATOR rebuilds single instances from
 * a Parcel. The Parcel constructor and writeToParcel share one fixed field order, so any field
 * that is added or moved must change in both together.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.reflect.TypeToken;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class FamStepInformation implements Parcelable {

    /**
     * Android's Parcel machinery calls this to rebuild single instances and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<FamStepInformation> CREATOR = new Parcelable.Creator<FamStepInformation>() {

        @Override
        public FamStepInformation createFromParcel(Parcel parcel) {
            return new FamStepInformation(parcel);
        }

        @Override
        public FamStepInformation[] newArray(int size) {
            return new FamStepInformation[size];
        }
    };
    public String EntityID;
    public String StepID;
    public int StepCount;
    public int StepGoal;
    public int Rank;
    private boolean userProfile;
    private int userStepCount;
    private FamProfile famProfile;

    /**
     * Reads exactly in writeToParcel's order; reading a string where an int was written shifts
     * every later value.
     */
    public FamStepInformation(Parcel in) {

        this.StepID = in.readString();
        this.EntityID = in.readString();
        this.StepCount = in.readInt();
        this.StepGoal = in.readInt();
        this.Rank = in.readInt();
        // FamProfile's class loader is passed so that the nested Parcelable class can be resolved.
        this.famProfile = in.readParcelable(FamProfile.class.getClassLoader());
        this.userProfile = in.readByte() != 0;
        this.userStepCount = in.readInt();
    }

    /**
     * Null or empty input, as UtilCommon.isEmpty judges it, returns a new empty list rather than
     * null. Otherwise the anonymous TypeToken subclass keeps the List<FamStepInformation> element
     * type, which erasure would drop, so that Gson builds typed elements.
     */
    public static ArrayList<FamStepInformation> getList(String json) {

        if (UtilCommon.isEmpty(json))
            return new ArrayList<>();

        return CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, new TypeToken<List<FamStepInformation>>() {
        }.getType());
    }

    public String getEntityID() {
        return EntityID;
    }

    public FamProfile getFamProfile() {
        return famProfile;
    }

    public int getRank() {
        return Rank;
    }

    public int getStepCount() {
        return StepCount;
    }

    public int getStepGoal() {
        return StepGoal;
    }

    public String getStepID() {
        return StepID;
    }

    public int getUserStepCount() {
        return userStepCount;
    }

    public boolean isUserProfile() {
        return userProfile;
    }

    public void setEntityID(String entityID) {
        EntityID = entityID;
    }

    public void setFamProfile(FamProfile famProfile) {
        this.famProfile = famProfile;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public void setStepCount(int stepCount) {
        StepCount = stepCount;
    }

    public void setStepGoal(int stepGoal) {
        StepGoal = stepGoal;
    }

    public void setStepID(String stepID) {
        StepID = stepID;
    }

    public void setUserProfile(boolean userProfile) {
        this.userProfile = userProfile;
    }

    public void setUserStepCount(int userStepCount) {
        this.userStepCount = userStepCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.StepID);
        parcel.writeString(this.EntityID);
        parcel.writeInt(this.StepCount);
        parcel.writeInt(this.StepGoal);
        parcel.writeInt(this.Rank);
        parcel.writeParcelable(this.famProfile, i);
        // Booleans travel as one byte, 1 or 0, which the nonzero test on the read side matches.
        parcel.writeByte(this.userProfile ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.userStepCount);
    }
}
