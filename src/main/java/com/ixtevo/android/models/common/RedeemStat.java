/*
 * Holds one redemption record, built either from JSON through a date-aware Gson helper or from an
 * Android Parcel when passed between components. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, because a Parcel is read back by position.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.models.home.ShippingAddress;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.Date;
import java.util.List;

public class RedeemStat extends Common implements Parcelable {
    public String  ID,
                   ProfileFeedId,
                   RedeemedCode,
                   Carrier,
                   TrackingNumber;
    public Date    CreateTime,
                   RedeemDate,
                   EstimatedDelivery;
    public int Status;
    public ShippingAddress ShippingAddress;
    public List<String> ShippableCountries;

    /**
     * Passes the JSON text to CommonHelper with the date-parsing Gson setting and casts the
     * returned object to RedeemStat.
     */
    public static RedeemStat getRedeemStatFromJson (String jsonString){
        return (RedeemStat) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, RedeemStat.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is ID, ProfileFeedId, Status, ShippingAddress, RedeemedCode, Carrier,
        // TrackingNumber, the three dates, then ShippableCountries. A new field must go in at the
        // same position here and in the Parcel constructor.
        dest.writeString(ID);
        dest.writeString(ProfileFeedId);
        dest.writeInt(Status);
        dest.writeParcelable(ShippingAddress, flags);
        dest.writeString(RedeemedCode);
        dest.writeString(Carrier);
        dest.writeString(TrackingNumber);
        // Dates go through writeSerializable, which accepts null, so unset dates come back as
        // null.
        dest.writeSerializable(CreateTime);
        dest.writeSerializable(RedeemDate);
        dest.writeSerializable(EstimatedDelivery);
        dest.writeStringList(ShippableCountries);
    }

    public static final Parcelable.Creator<RedeemStat> CREATOR = new Parcelable.Creator<RedeemStat>() {
        public RedeemStat createFromParcel(Parcel in) {
            return new RedeemStat(in);
        }
        public RedeemStat[] newArray(int size) {
            return new RedeemStat[size];
        }
    };

    public RedeemStat(Parcel in) {
        ID = in.readString();
        ProfileFeedId = in.readString();
        Status = in.readInt();
        // Uses ShippingAddress's class loader so the nested Parcelable can be rebuilt.
        ShippingAddress = in.readParcelable(ShippingAddress.class.getClassLoader());
        RedeemedCode = in.readString();
        Carrier = in.readString();
        TrackingNumber = in.readString();
        CreateTime = (Date) in.readSerializable();
        RedeemDate = (Date) in.readSerializable();
        EstimatedDelivery = (Date) in.readSerializable();
        ShippableCountries = in.createStringArrayList();
    }

    public RedeemStat() {
        ShippingAddress = new ShippingAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
