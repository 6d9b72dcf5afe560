/*
 * Describes one feed entry, made of nested title, action, family-info and background objects plus
 * flags and counters, and moves it between JSON, Parcel and Java serialization. JSON goes through
 * a Gson instance from CustomGsonBuilder with date parsing, either for one object or for a whole
 * list. The Parcel form is written field by field in writeToParcel and read back in the same order
 * by the Parcel constructor, which CREATOR calls.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedContent implements Parcelable, Serializable {
    private static final String TAG = FeedContent.class.getSimpleName();
    public FeedTitle Tittle;
    public FeedAction Action;
    public FeedFamInfo FamInfo;
    public FeedTileBackground TittleBackground;
    public boolean IsFeelingVisible;
    public int BadgeType;
    public String BadgeCategory;
    public int CostScore;
    public String SubCategory;
    public int SequenceNo;
    public boolean IsNew;
    public boolean IsFeatured;
    public String FeaturedResource;
    public String ID;
    public String ConfigID;
    public int Sex;
    public ArrayList<FamProfile> famProfileList;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place without the other shifts every later read. Booleans travel as a byte, and any
     * nonzero byte reads as true.
     */
    public FeedContent(Parcel in) {
        Tittle = in.readParcelable(FeedTitle.class.getClassLoader());
        Action = in.readParcelable(FeedAction.class.getClassLoader());
        FamInfo = in.readParcelable(FeedFamInfo.class.getClassLoader());
        TittleBackground = in.readParcelable(FeedTileBackground.class.getClassLoader());
        IsFeelingVisible = in.readByte() != 0;
        BadgeType = in.readInt();
        BadgeCategory = in.readString();
        CostScore = in.readInt();
        SubCategory = in.readString();
        SequenceNo = in.readInt();
        IsNew = in.readByte() != 0;
        IsFeatured = in.readByte() != 0;
        FeaturedResource = in.readString();
        ID = in.readString();
        ConfigID = in.readString();
        Sex = in.readInt();
        famProfileList = in.createTypedArrayList(FamProfile.CREATOR);
    }

    public FeedContent() {

    }

    /**
     * Any parsing failure, including malformed JSON, is caught and returns null.
     */
    public static FeedContent fromJson(String json) {
        try {
            return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, FeedContent.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike fromJson, this does not catch exceptions, so malformed JSON throws, while a null or
     * empty string gives null. The anonymous TypeToken subclass keeps the ArrayList<FeedContent>
     * element type that erasure would otherwise lose.
     */
    public static ArrayList<FeedContent> getFeedContents(String json) {
        Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
        Type listType = new TypeToken<ArrayList<FeedContent>>() {
        }.getType();

        return gson.fromJson(json, listType);
    }

    /**
     * Uses the same Gson configuration and list type as getFeedContents.
     */
    public static String getJson(ArrayList<FeedContent> feedContentList) {
        Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
        Type listType = new TypeToken<ArrayList<FeedContent>>() {
        }.getType();
        return gson.toJson(feedContentList, listType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Tittle, flags);
        dest.writeParcelable(Action, flags);
        dest.writeParcelable(FamInfo, flags);
        dest.writeParcelable(TittleBackground, flags);
        dest.writeByte((byte) (IsFeelingVisible ? 1 : 0));
        dest.writeInt(BadgeType);
        dest.writeString(BadgeCategory);
        dest.writeInt(CostScore);
        dest.writeString(SubCategory);
        dest.writeInt(SequenceNo);
        dest.writeByte((byte) (IsNew ? 1 : 0));
        dest.writeByte((byte) (IsFeatured ? 1 : 0));
        dest.writeString(FeaturedResource);
        dest.writeString(ID);
        dest.writeString(ConfigID);
        dest.writeInt(Sex);
        // The list is rebuilt on reading with FamProfile.CREATOR, and a null list written here
        // reads back as null.
        dest.writeTypedList(famProfileList);
    }

    public static final Parcelable.Creator<FeedContent> CREATOR = new Parcelable.Creator<FeedContent>() {
        @Override
        public FeedContent createFromParcel(Parcel in) {
            return new FeedContent(in);
        }

        @Override
        public FeedContent[] newArray(int size) {
            return new FeedContent[size];
        }
    };
}
