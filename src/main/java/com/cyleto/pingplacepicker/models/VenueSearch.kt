package com.cyleto.pingplacepicker.models

/**
 * Answer of the venue query search, shaped like FoursquareVenues.
 */
data class VenueSearch(val response: FoursquareResponse? = null)
