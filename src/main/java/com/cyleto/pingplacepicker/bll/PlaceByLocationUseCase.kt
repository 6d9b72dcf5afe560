/*
 * Reverse-geocodes a location on the IO dispatcher, because Geocoder calls block. A match comes
 * back as SUCCESS; no address and any exception both come back as ERROR resources, never as a
 * throw.
 */
package com.cyleto.pingplacepicker.bll

import android.location.Address
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.helper.UseCase
import com.cyleto.pingplacepicker.models.PlaceByLocationParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The address at a location, from the geocoder; no address, or a geocoder failure, is an ERROR.
 */
class PlaceByLocationUseCase : UseCase<PlaceByLocationParams, Resource<Address>>() {
    override suspend fun execute(params: PlaceByLocationParams): Resource<Address> = withContext(Dispatchers.IO) {
        try {
            // The limit of 1 asks for a single candidate, and a null or empty list both end as the
            // "No address found" error.
            val address = params.geocoder.getFromLocation(params.location.latitude, params.location.longitude, 1)?.firstOrNull()
            if (address != null) Resource(Resource.Status.SUCCESS, address)
            else Resource(Resource.Status.ERROR, error = IllegalStateException("No address found"))
        } catch (e: Exception) {
            Resource(Resource.Status.ERROR, error = e)
        }
    }
}
