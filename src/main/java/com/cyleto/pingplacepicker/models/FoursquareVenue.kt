package com.cyleto.pingplacepicker.models

/**
 * One venue of a Foursquare venue search answer.
 */
data class FoursquareVenue(
    val id: String? = null,
    val name: String? = null,
    val location: FoursquareLocation? = null
) : java.io.Serializable

/**
 * Where a venue is; formattedAddress holds the address lines ready to show.
 */
data class FoursquareLocation(
    val address: String? = null,
    val city: String? = null,
    val country: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val distance: Int = 0,
    val formattedAddress: List<String>? = null
) : java.io.Serializable
