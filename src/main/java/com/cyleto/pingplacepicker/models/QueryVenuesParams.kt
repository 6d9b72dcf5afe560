/*
 * Venue search inputs; radius, limit and intent are kept as strings.
 */
package com.cyleto.pingplacepicker.models

import com.google.android.gms.maps.model.LatLng

data class QueryVenuesParams(
    val query: String,
    val location: LatLng,
    val radius: String,
    val limit: String,
    val intent: String
)
