/*
 * Runs the nearby venue search for a LatLng through the injected ApiService, using the client id
 * and secret held on PingPlacePicker. Any exception from building or awaiting the call is returned
 * as an ERROR Resource rather than thrown.
 */
package com.cyleto.pingplacepicker.bll

import com.cyleto.pingplacepicker.PingPlacePicker
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.helper.UseCase
import com.cyleto.pingplacepicker.models.FoursquareVenues
import com.cyleto.pingplacepicker.repository.ApiService
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * Venues around a location; a failed call comes back as an ERROR resource.
 */
class NearbyPlacesUseCase(private val apiService: ApiService) : UseCase<LatLng, Resource<FoursquareVenues>>() {
    override suspend fun execute(params: LatLng): Resource<FoursquareVenues> = try {
        // Locale.ENGLISH keeps a dot decimal separator on any device, so latitude 48.1 and
        // longitude 11.5 give "48.100000,11.500000".
        val ll = String.format(Locale.ENGLISH, "%f,%f", params.latitude, params.longitude)
        Resource(Resource.Status.SUCCESS, apiService.searchFoursquareVenues(PingPlacePicker.clientId,
                PingPlacePicker.clientSecret, ll).await())
    } catch (e: Exception) {
        Resource(Resource.Status.ERROR, error = e)
    }
}
