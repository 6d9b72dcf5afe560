package com.cyleto.pingplacepicker.models

/**
 * Answer of the nearby venues search: {"response": {"venues": [...]}}.
 */
data class FoursquareVenues(val response: FoursquareResponse? = null)

/**
 * The venue list of a search answer; it is changed in place when two searches are merged.
 */
data class FoursquareResponse(val venues: ArrayList<FoursquareVenue>? = null)
