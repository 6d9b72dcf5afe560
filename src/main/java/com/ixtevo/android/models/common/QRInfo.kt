/*
 * Carries a profile's ID, name and contact details, plus an optional rendered QR Bitmap. Both
 * secondary constructors copy these values from a Profile, and the first leaves qrCode null.
 */
package com.ixtevo.android.models.common

import android.graphics.Bitmap

data class QRInfo(
        val ProfileID: String,
        val Name: String,
        val Phone: String?,
        val Email: String?,
        val PhotoID: String?,
        val qrCode: Bitmap? = null
        ) {

    /**
     * Both Profile constructors use !! on profileID and name, so either being null throws
     * NullPointerException.
     */
    constructor(profile : Profile) : this(
            ProfileID = profile.profileID!!,
            Name = profile.name!!,
            Phone = profile.phone,
            Email = profile.email,
            PhotoID = profile.photoID
    )

    constructor(profile : Profile, qrCode: Bitmap) : this(
            ProfileID = profile.profileID!!,
            Name = profile.name!!,
            Phone = profile.phone,
            Email = profile.email,
            PhotoID = profile.photoID,
            qrCode = qrCode
    )

}
