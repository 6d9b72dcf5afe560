/*
 * Holds the picker's state across configuration changes. location is the one input: each value set
 * there flows through the two switchMaps into nearbyPlaces and placeByLocation. getNearbyPlaces
 * and getPlaceByLocation return suspend blocks that post LOADING and then the repository result
 * into a given MutableLiveData. Text searches run in scope through searchRunner, and each search
 * gets its own LiveData.
 */
package com.cyleto.pingplacepicker.ui.picker

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.placepicker.model.NearbyPlacesMapper
import app.placepicker.model.PlaceByLocationMapper
import com.cyleto.pingplacepicker.helper.BaseViewModel
import com.cyleto.pingplacepicker.helper.ControlledRunner
import com.cyleto.pingplacepicker.helper.LocationLiveData
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.models.FoursquareVenues
import com.cyleto.pingplacepicker.models.VenueSearch
import com.cyleto.pingplacepicker.repository.PlaceRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State of the place picker: the device location, the point looked around (each new point starts a
 * nearby venue search and an address lookup) and venue searches by text, newest search winning.
 */
class PlacePickerViewModel(
    private val repository: PlaceRepository,
    private val geocoder: Geocoder,
    val locationLiveData: LocationLiveData
) : BaseViewModel() {

    private val searchRunner = ControlledRunner<Resource<VenueSearch>>()
    val location = MutableLiveData<LatLng>()
    /**
     * switchMap drops the previous source when location changes, so only results for the newest
     * point reach observers; nothing runs until location has a value and the result is observed.
     */
    val nearbyPlaces: LiveData<Resource<FoursquareVenues>> = Transformations.switchMap(location, NearbyPlacesMapper(this))
    val placeByLocation: LiveData<Resource<Address>> = Transformations.switchMap(location, PlaceByLocationMapper(this))

    /**
     * Returns the work instead of running it; the block must run on the main thread, as
     * LiveData.setValue requires.
     */
    fun getNearbyPlaces(placeLiveData: MutableLiveData<Resource<FoursquareVenues>>, latLng: LatLng): suspend CoroutineScope.() -> Unit = {
        placeLiveData.value = Resource(Resource.Status.LOADING)
        placeLiveData.value = repository.fetchNearbyPlaces(latLng)
    }

    fun getPlaceByLocation(placeLiveData: MutableLiveData<Resource<Address>>, latLng: LatLng): suspend CoroutineScope.() -> Unit = {
        placeLiveData.value = Resource(Resource.Status.LOADING)
        placeLiveData.value = repository.fetchPlaceByLocation(geocoder, latLng)
    }

    /** Venues matching query around latLng (within 10 km, at most 50). */
    fun searchVenues(query: String, latLng: LatLng): LiveData<Resource<VenueSearch>> {
        // Created already holding LOADING, so an observer sees that state at once.
        val result = MutableLiveData<Resource<VenueSearch>>(Resource(Resource.Status.LOADING))
        scope.launch {
            // The value is assigned after the runner returns, so result stays LOADING until the
            // whole lookup finishes.
            result.value = searchRunner.cancelPreviousThenRun {
                repository.fetchPlaceByAddressThenVenuesQuery(geocoder, query, latLng, "10000", "50", "checkin")
            }
        }
        return result
    }
}
