/*
 * Describes a feed entry's background by reference ID, URL, reference type, template ID, resource
 * ID, color string and image list, and passes it through a Parcel in a fixed field order.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FeedTileBackground implements Parcelable {

    public static final int BG_Ref_Type_Local = 1;

    public static final String TILE_BACK_DATE_OF_BIRTH = "BG_DATE_OF_BIRTH";
    public static final String TILE_BACK_INVITE = "BG_INVITE_FAM";
    public static final int BG_Ref_Type_CLOUD = 2;
    public String FeedTileBgRefID;
    public String FeedTileBgRefUrl;
    public int FeedTileBgRefType;
    public int FeedTileTemplateID;
    public int FeedBgResourceID;
    public String FeedBgRefColor;
    public ArrayList<ImageResource> ImageResourceList;

    /**
     * Reads fields in the same order writeToParcel writes them, so any change to one method must
     * be mirrored in the other or every later field is misread.
     */
    public FeedTileBackground(Parcel in) {
        FeedTileBgRefID = in.readString();
        FeedTileBgRefUrl = in.readString();
        FeedTileBgRefType = in.readInt();
        FeedTileTemplateID = in.readInt();
        FeedBgResourceID = in.readInt();
        FeedBgRefColor = in.readString();
        // The image list is rebuilt through ImageResource.CREATOR, and a null list written by
        // writeTypedList reads back as null.
        ImageResourceList = in.createTypedArrayList(ImageResource.CREATOR);
    }

    public FeedTileBackground() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FeedTileBgRefID);
        dest.writeString(FeedTileBgRefUrl);
        dest.writeInt(FeedTileBgRefType);
        dest.writeInt(FeedTileTemplateID);
        dest.writeInt(FeedBgResourceID);
        dest.writeString(FeedBgRefColor);
        dest.writeTypedList(ImageResourceList);
    }

    public static final Parcelable.Creator<FeedTileBackground> CREATOR = new Parcelable.Creator<FeedTileBackground>() {
        @Override
        public FeedTileBackground createFromParcel(Parcel in) {
            return new FeedTileBackground(in);
        }

        @Override
        public FeedTileBackground[] newArray(int size) {
            return new FeedTileBackground[size];
        }
    };
}
