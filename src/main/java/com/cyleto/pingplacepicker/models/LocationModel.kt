/*
 * Parcelable result of the place picker. writeToParcel and createFromParcel must keep the same
 * field order: address, latitude, longitude.
 */
package com.cyleto.pingplacepicker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The place the picker hands back under "extra_place".
 */
class LocationModel(val address: String?, val latitude: Double?, val longitude: Double?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        // writeValue, unlike writeDouble, lets a null coordinate travel and come back null.
        dest.writeValue(latitude)
        dest.writeValue(longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(source: Parcel): LocationModel = LocationModel(source.readString(),
                source.readValue(Double::class.java.classLoader) as Double?, source.readValue(Double::class.java.classLoader) as Double?)

        override fun newArray(size: Int): Array<LocationModel?> = arrayOfNulls(size)
    }
}
