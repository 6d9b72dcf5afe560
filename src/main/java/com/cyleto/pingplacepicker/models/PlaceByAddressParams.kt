/*
 * Bundles a geocoder and an address query into one use-case argument.
 */
package com.cyleto.pingplacepicker.models

import android.location.Geocoder

data class PlaceByAddressParams(
    val geocoder: Geocoder,
    val query: String
)
