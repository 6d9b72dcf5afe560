/*
 * Geocodes a text query on the IO dispatcher, because Geocoder calls block. A match comes back as
 * SUCCESS; no match and any thrown exception both come back as ERROR resources.
 */
package com.cyleto.pingplacepicker.bll

import android.location.Address
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.helper.UseCase
import com.cyleto.pingplacepicker.models.PlaceByAddressParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first address the geocoder finds for a query; none, or a geocoder failure, is an ERROR.
 */
class PlaceByAddressUseCase : UseCase<PlaceByAddressParams, Resource<Address>>() {
    override suspend fun execute(params: PlaceByAddressParams): Resource<Address> = withContext(Dispatchers.IO) {
        try {
            // Asking for one result and taking firstOrNull covers both a null list and an empty
            // one.
            val address = params.geocoder.getFromLocationName(params.query, 1)?.firstOrNull()
            if (address != null) Resource(Resource.Status.SUCCESS, address)
            else Resource(Resource.Status.ERROR, error = IllegalStateException("No address found"))
        } catch (e: Exception) {
            Resource(Resource.Status.ERROR, error = e)
        }
    }
}
