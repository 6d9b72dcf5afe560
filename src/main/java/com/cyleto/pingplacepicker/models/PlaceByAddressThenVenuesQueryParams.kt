/*
 * Groups a geocoder, search text, a coordinate and the string-typed venue search options together.
 */
package com.cyleto.pingplacepicker.models

import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng

data class PlaceByAddressThenVenuesQueryParams(
    val geocoder: Geocoder,
    val query: String,
    val location: LatLng,
    val radius: String,
    val limit: String,
    val intent: String
)
