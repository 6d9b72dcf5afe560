/*
 * Holds RSA key numbers (modulus, exponent and an optional public exponent) with a
 * private-or-public type flag. It moves them through JSON and Android Parcels. A Parcel stores the
 * type first and then each number as its decimal string, and the Parcel constructor reads them
 * back in that order.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.math.BigInteger;

public class RSAKey implements Parcelable {

    public static final int KEY_PRIVATE = 0;
    public static final int KEY_PUBLIC = 1;

    public BigInteger exponent;
    public BigInteger modulus;

    public BigInteger publicExponent;

    private int keyType;

    /**
     * All three numbers stay null here, and callers fill the public fields afterwards.
     */
    public RSAKey(int type) {
        this.keyType = type;
    }

    public static RSAKey getRsaKey(String json) {
        // getRsaKey and getJson pass the same option value, 988, to their Gson helpers.
        return (RSAKey) CommonHelper.getObjectFromGson(988, json, RSAKey.class);
    }

    public String getJson() {
        return new CustomGsonBuilder().create(988).toJson(this);
    }

    public int getKeyType() {
        return keyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor: type, modulus, exponent, public
        // exponent. Reordering either side corrupts every read that follows.
        parcel.writeInt(this.keyType);
        parcel.writeString(String.valueOf(this.modulus));
        parcel.writeString(String.valueOf(this.exponent));
        parcel.writeString(String.valueOf(this.publicExponent));
    }

    public static final Parcelable.Creator<RSAKey> CREATOR = new Parcelable.Creator<RSAKey>() {
        @Override
        public RSAKey createFromParcel(Parcel in) {
            return new RSAKey(in);
        }

        @Override
        public RSAKey[] newArray(int size) {
            return new RSAKey[size];
        }
    };

    public RSAKey(Parcel parcel){
        this.keyType = parcel.readInt();
        this.modulus = new BigInteger(parcel.readString());
        this.exponent = new BigInteger(parcel.readString());
        // a missing public exponent is written as "null"
        String publicExponentValue = parcel.readString();
        this.publicExponent = publicExponentValue == null || "null".equals(publicExponentValue) ? null : new BigInteger(publicExponentValue);
    }
}
