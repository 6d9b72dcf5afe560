/*
 * Builds display text for places: formatAddress from an Android Address and formatVenueAddress
 * from a FoursquareVenue's location. Both return a StringBuilder of joined parts, which is empty
 * when nothing usable is present.
 */
package com.cyleto.pingplacepicker.helper

import android.location.Address
import com.cyleto.pingplacepicker.models.FoursquareVenue

object Utils {
    /**
     * The address must not be null, because the !! below throws a NullPointerException otherwise.
     */
    fun formatAddress(address: Address?): StringBuilder {
        val addressText = StringBuilder()

        // First, try and build up an address line from all the address lines.
        if (address!!.maxAddressLineIndex >= 0) {
            var addressIdx = 0
            while (addressIdx <= address.maxAddressLineIndex) {
                if (addressIdx != 0) {
                    addressText.append(", ")
                }
                addressText.append(address.getAddressLine(addressIdx));

                if (addressIdx == address.maxAddressLineIndex) {
                    break
                }

                addressIdx++
            }
        }

        // This fallback runs only when no address line added text. For example, sub-locality A,
        // locality B and postal code 123 give "A, B-123".
        if (addressText.isEmpty()) {
            if (!address.subLocality.isNullOrBlank()) {
                addressText.append(address.subLocality)
            }

            if (!address.locality.isNullOrBlank()) {
                if (addressText.isNotEmpty()) addressText.append(", ")
                addressText.append(address.locality)
            }

            if (!address.postalCode.isNullOrBlank()) {
                if (addressText.isNotEmpty()) addressText.append("-")
                addressText.append(address.postalCode)
            }
        }

        return addressText
    }

    fun formatVenueAddress(venue: FoursquareVenue): StringBuilder {
        val addressText = StringBuilder()
        // A null location also lands here, and then every part is null, so the result is empty.
        // Blank parts are skipped.
        if (venue.location?.formattedAddress.isNullOrEmpty()) {
            if (venue.location?.address?.isNotBlank() == true) {
                addressText.append(venue.location?.address)
            }
            if (venue.location?.city?.isNotBlank() == true) {
                if (addressText.isNotEmpty()) addressText.append(", ")
                addressText.append(venue.location?.city)
            }
            if (venue.location?.country?.isNotBlank() == true) {
                if (addressText.isNotEmpty()) addressText.append(", ")
                addressText.append(venue.location?.country)
            }
        } else {
            // The !! holds because this branch means formattedAddress is non-empty; its entries
            // are joined with ", ".
            venue.location?.formattedAddress!!.let {
                it.forEach { formattedAddress ->
                    if (addressText.isNotEmpty()) addressText.append(", ")
                    addressText.append(formattedAddress)
                }
            }
        }
        return addressText
    }
}
