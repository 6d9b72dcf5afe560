/*
 * Runs the text venue search around params.location through ApiService. It passes query, radius,
 * limit and intent on unchanged, together with PingPlacePicker's client id and secret. Any
 * exception from the awaited call becomes an ERROR Resource.
 */
package com.cyleto.pingplacepicker.bll

import com.cyleto.pingplacepicker.PingPlacePicker
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.helper.UseCase
import com.cyleto.pingplacepicker.models.QueryVenuesParams
import com.cyleto.pingplacepicker.models.VenueSearch
import com.cyleto.pingplacepicker.repository.ApiService
import java.util.Locale

/**
 * Venues matching a query around a location; a failed call comes back as an ERROR resource.
 */
class QueryVenuesUseCase(private val apiService: ApiService) : UseCase<QueryVenuesParams, Resource<VenueSearch>>() {
    override suspend fun execute(params: QueryVenuesParams): Resource<VenueSearch> = try {
        // Formatted with Locale.ENGLISH, so the pair keeps a dot decimal separator whatever the
        // device language.
        val ll = String.format(Locale.ENGLISH, "%f,%f", params.location.latitude, params.location.longitude)
        Resource(Resource.Status.SUCCESS, apiService.searchVenues(params.query, ll, params.radius, params.limit,
                params.intent, PingPlacePicker.clientId, PingPlacePicker.clientSecret).await())
    } catch (e: Exception) {
        Resource(Resource.Status.ERROR, error = e)
    }
}
