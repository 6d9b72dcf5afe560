/*
 * Holds one image entry (sequence number, image string, language, height, width and offline
 * background colour) and lets Android carry it between components as a Parcel. The CREATOR
 * rebuilds instances through the Parcel constructor, which must read fields in the same order
 * writeToParcel writes them.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageResource implements Parcelable {
    public int SequenceNumber;
    public String ResourceImage;

    public String Lang;
    public int ImageHeight;
    public int ImageWidth;
    public String OfflineBackColor;

    /**
     * Reads in write order, not declaration order: SequenceNumber comes last. Reordering either
     * side without the other shifts values into the wrong fields.
     */
    public ImageResource(Parcel in) {
        ResourceImage = in.readString();
        Lang = in.readString();
        ImageHeight = in.readInt();
        ImageWidth = in.readInt();
        OfflineBackColor = in.readString();
        SequenceNumber = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ResourceImage);
        dest.writeString(Lang);
        dest.writeInt(ImageHeight);
        dest.writeInt(ImageWidth);
        dest.writeString(OfflineBackColor);
        dest.writeInt(SequenceNumber);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageResource> CREATOR = new Creator<ImageResource>() {
        @Override
        public ImageResource createFromParcel(Parcel in) {
            return new ImageResource(in);
        }

        @Override
        public ImageResource[] newArray(int size) {
            return new ImageResource[size];
        }
    };
}
