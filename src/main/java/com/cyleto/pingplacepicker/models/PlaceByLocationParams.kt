/*
 * Pairs a geocoder and a coordinate as one use-case argument.
 */
package com.cyleto.pingplacepicker.models

import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng

data class PlaceByLocationParams(
    val geocoder: Geocoder,
    val location: LatLng
)
