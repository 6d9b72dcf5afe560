/*
 * Holds the family-member reference shown on a feed entry. The profile ID, photo IDs, text and
 * audio are the persisted values, while the name, photo, relation and color are filled locally
 * through setters. Only the four public strings go through the Parcel, in the same order in both
 * directions.
 */
package com.ixtevo.android.models.home;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

public class FeedFamInfo implements Parcelable {
    private static final Random random = new Random();
    public String FamProfileID;
    public String FamPhotoIDs;
    public String FamText;
    public String FamAudio;
    /**
     * -999 is the unset marker that getFamColor checks. The field is not parcelled, so this
     * initializer resets an unparcelled copy to -999.
     */
    public int famColor = -999;
    /**
     * Transient, so Java serialization and Gson's default settings skip these three fields.
     */
    private transient String FamPhoto;
    private transient String FamName;
    private transient String FamRelation;

    public FeedFamInfo(Parcel in) {
        FamProfileID = in.readString();
        FamPhotoIDs = in.readString();
        FamText = in.readString();
        FamAudio = in.readString();
    }

    public FeedFamInfo() {

    }

    public int getFamColor() {
        // -999 marks an unset color; a random one is returned without being stored
        if (famColor == -999) {
            // Each channel is 0 to 254 because nextInt's bound is exclusive, and every call draws
            // new values, so the color changes between calls until setFamColor stores one.
            return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
        } else {
            return famColor;
        }
    }

    public String getFamName() {
        return FamName;
    }

    public String getFamPhoto() {
        return FamPhoto;
    }

    public String getFamRelation() {
        return FamRelation;
    }

    public void setFamColor(int famColor) {
        this.famColor = famColor;
    }

    public void setFamName(String famName) {
        FamName = famName;
    }

    public void setFamPhoto(String famPhoto) {
        FamPhoto = famPhoto;
    }

    public void setFamRelation(String famRelation) {
        FamRelation = famRelation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FamProfileID);
        dest.writeString(FamPhotoIDs);
        dest.writeString(FamText);
        dest.writeString(FamAudio);
    }

    public static final Parcelable.Creator<FeedFamInfo> CREATOR = new Parcelable.Creator<FeedFamInfo>() {
        @Override
        public FeedFamInfo createFromParcel(Parcel in) {
            return new FeedFamInfo(in);
        }

        @Override
        public FeedFamInfo[] newArray(int size) {
            return new FeedFamInfo[size];
        }
    };
}
