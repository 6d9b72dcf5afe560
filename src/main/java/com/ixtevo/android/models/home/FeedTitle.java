/*
 * Holds the text, colour and issuer fields of a feed title block, each text also available as a
 * list of JsonItem entries, and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must visit the fields in exactly the same order, and
 * CREATOR rebuilds instances through that constructor. The fields are public and have no defaults,
 * so an object built with the empty constructor carries nulls and a zero IssuerRelation until a
 * caller fills them.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedTitle implements Parcelable {

    public String TitleText;
    public String SubTitleText;
    public String InstructionText;
    public String TitleTextColor;
    public String SubTitleTextColor;
    public String InstructionTextColor;
    public String DescriptionText;
    public String DescriptionTextColor;
    public int IssuerRelation;
    public String IssuerID;
    public String UpComingText;
    public List<JsonItem> TitleTextJson;
    public List<JsonItem> SubTitleTextJson;
    public List<JsonItem> InstructionTextJson;
    public List<JsonItem> DescriptionTextJson;

    /**
     * Leaves every field at its Java default; it is declared explicitly because declaring the
     * Parcel constructor removes the implicit no-argument one.
     */
    public FeedTitle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TitleText);
        dest.writeString(this.SubTitleText);
        dest.writeString(this.InstructionText);
        dest.writeString(this.TitleTextColor);
        dest.writeString(this.SubTitleTextColor);
        dest.writeString(this.InstructionTextColor);
        dest.writeString(this.DescriptionText);
        dest.writeString(this.DescriptionTextColor);
        dest.writeString(this.IssuerID);
        dest.writeInt(this.IssuerRelation);
        dest.writeString(this.UpComingText);
        // writeTypedList also records a null list, which createTypedArrayList then reads back as
        // null, so null lists survive the round trip.
        dest.writeTypedList(this.TitleTextJson);
        dest.writeTypedList(this.SubTitleTextJson);
        dest.writeTypedList(this.InstructionTextJson);
        dest.writeTypedList(this.DescriptionTextJson);
    }

    /**
     * Reads in the same order writeToParcel wrote, with the single int read between IssuerID and
     * UpComingText.
     */
    public FeedTitle(Parcel parcel) {
        this.TitleText = parcel.readString();
        this.SubTitleText = parcel.readString();
        this.InstructionText = parcel.readString();
        this.TitleTextColor = parcel.readString();
        this.SubTitleTextColor = parcel.readString();
        this.InstructionTextColor = parcel.readString();
        this.DescriptionText = parcel.readString();
        this.DescriptionTextColor = parcel.readString();
        this.IssuerID = parcel.readString();
        this.IssuerRelation = parcel.readInt();
        this.UpComingText = parcel.readString();
        this.TitleTextJson = parcel.createTypedArrayList(JsonItem.CREATOR);
        this.SubTitleTextJson = parcel.createTypedArrayList(JsonItem.CREATOR);
        this.InstructionTextJson = parcel.createTypedArrayList(JsonItem.CREATOR);
        this.DescriptionTextJson = parcel.createTypedArrayList(JsonItem.CREATOR);
    }

    public static final Parcelable.Creator<FeedTitle> CREATOR = new Parcelable.Creator<FeedTitle>() {
        @Override
        public FeedTitle createFromParcel(Parcel parcel) {
            return new FeedTitle(parcel);
        }

        @Override
        public FeedTitle[] newArray(int size) {
            return new FeedTitle[size];
        }
    };

}
