/*
 * Declares two Retrofit GET calls on one venue search path, each returning a Deferred to await.
 * Both send client credentials and a preformatted ll coordinate string; the second also sends
 * search text, radius, limit and intent.
 */
package com.cyleto.pingplacepicker.repository

import com.cyleto.pingplacepicker.models.FoursquareVenues
import com.cyleto.pingplacepicker.models.VenueSearch
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The v query parameter is fixed inside the path string, so callers never supply it.
 */
interface ApiService{
    /**
     * Endpoint to fetch nearby venues
     */
    @GET("venues/search?&v=20130815")
    fun searchFoursquareVenues(
            @Query("client_id") clientId: String,
            @Query("client_secret") clientSecret: String,
            @Query("ll") ll: String
    ): Deferred<FoursquareVenues>

    /**
     * Endpoint to query venues
     */
    @GET("venues/search?&v=20130815")
    fun searchVenues(
        @Query("query") query: String,
        @Query("ll") ll: String,
        @Query("radius") radius: String,
        @Query("limit") limit: String,
        @Query("intent") intent: String,
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String
    ): Deferred<VenueSearch>
}
