package com.cyleto.pingplacepicker.repository

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.cyleto.pingplacepicker.bll.NearbyPlacesUseCase
import com.cyleto.pingplacepicker.bll.PlaceByAddressUseCase
import com.cyleto.pingplacepicker.bll.PlaceByLocationUseCase
import com.cyleto.pingplacepicker.bll.QueryVenuesUseCase
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.models.FoursquareVenues
import com.cyleto.pingplacepicker.models.PlaceByAddressParams
import com.cyleto.pingplacepicker.models.PlaceByLocationParams
import com.cyleto.pingplacepicker.models.QueryVenuesParams
import com.cyleto.pingplacepicker.models.VenueSearch

/**
 * Implements PlaceRepository by delegating to four use cases. If address geocoding returns ERROR,
 * the search falls back to venues around the given location. Any status other than ERROR or
 * SUCCESS yields LOADING with no data. SUCCESS assumes data is non-null.
 */
class PlaceFetchRepository(
        private val nearbyPlacesUseCase: NearbyPlacesUseCase,
        private val placeByLocationUseCase: PlaceByLocationUseCase,
        private val placeByAddressUseCase: PlaceByAddressUseCase,
        private val queryVenuesUseCase: QueryVenuesUseCase): PlaceRepository {
    /**
     * Fetch nearby places/address.
     * @param location Used in API as coordinates of location to check for nearby places
     * @return fetch nearby places/address
     */
    override suspend fun fetchNearbyPlaces(location: LatLng): Resource<FoursquareVenues> =
            nearbyPlacesUseCase.execute(location)

    /**
     * Gets address from geocoder
     * @param geocoder Gets address from location.
     */
    override suspend fun fetchPlaceByLocation(geocoder: Geocoder, location: LatLng): Resource<Address> =
            placeByLocationUseCase.execute(PlaceByLocationParams(geocoder, location))

    /**
     * Fetch place via geocoding address, scanning for venues based on lat/long, then returning
     * fetching venues.
     */
    override suspend fun fetchPlaceByAddressThenVenuesQuery(geocoder: Geocoder, query: String, location: LatLng,
                                                            radius: String, limit: String, intent: String):
            Resource<VenueSearch> {
        //Fetch places by address
        val placeByAddrRes = placeByAddressUseCase.execute(PlaceByAddressParams(geocoder, query))
        //Handle different response statuses
        return when (placeByAddrRes.status){
            //On error, return second approach
            Resource.Status.ERROR -> queryVenuesUseCase.execute(QueryVenuesParams(query, location, radius, limit, intent))
            //On success, merge data
            Resource.Status.SUCCESS -> {
                //Get first data response
                val response = placeByAddrRes.data!!
                //Convert to latlng firstly
                val convertLatLng = LatLng(response.latitude, response.longitude)

                /**
                 * Launch module using converted latlng coordinates
                 */
                val convertedSearch = queryVenuesUseCase.execute(QueryVenuesParams(query, convertLatLng,
                    radius, limit, intent))

                //Launch module using query with lat/lng camera position
                val searchByQuery = queryVenuesUseCase.execute(QueryVenuesParams(query, location,
                    radius, limit, intent))

                //Get list of venues
                val searchByQueryVenues = searchByQuery.data?.response?.venues ?: return convertedSearch
                //Get list of converted venues
                val shallowVenues = convertedSearch.data?.response?.venues ?: return searchByQuery
                //Merge lists
                shallowVenues.addAll(searchByQueryVenues)
                // addAll changed the venue list held inside convertedSearch in place, so this
                // resource now carries both result sets. Venues around the geocoded point come
                // first, then those around the given location, and duplicates are kept. If either
                // search had no venue list, the other search was already returned unmerged.
                convertedSearch
            }
            //In any other case, return a loading resource without data
            else -> Resource(Resource.Status.LOADING, null, null)
        }
    }
}
