package com.cyleto.pingplacepicker.repository

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.models.FoursquareVenues
import com.cyleto.pingplacepicker.models.VenueSearch

/**
 * Contract for place lookups. Every call suspends, so it must run in a coroutine, and each result
 * comes wrapped in a Resource carrying a status. Radius, limit and intent are passed as strings.
 */
interface PlaceRepository{
    /**
     * Fetch nearby places/address.
     * @param location Used in API as coordinates of location to check for nearby places
     * @return fetch nearby places/address
     */
    suspend fun fetchNearbyPlaces(location: LatLng): Resource<FoursquareVenues>

    /**
     * Gets address from geocoder
     * @param geocoder Gets address from location.
     */
    suspend fun fetchPlaceByLocation(geocoder: Geocoder, location: LatLng): Resource<Address>

    /**
     * Fetch place via geocoding address, scanning for venues based on lat/long, then returning
     * fetching venues.
     */
    suspend fun fetchPlaceByAddressThenVenuesQuery(geocoder: Geocoder, query: String, location: LatLng,
                                                   radius: String, limit: String, intent: String):
            Resource<VenueSearch>
}
