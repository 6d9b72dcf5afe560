/*
 * Once the location settings check succeeds, starts location updates for the shared
 * LocationLiveData, but only when fine location permission is granted. With permission, it
 * publishes a LOADING resource and then asks the live data's location provider for updates using
 * the live data's request and callback. Without it, it publishes an ERROR resource carrying an
 * IllegalAccessException and requests nothing.
 */
package app.location.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.cyleto.pingplacepicker.helper.LocationLiveData
import com.cyleto.pingplacepicker.helper.Resource

/**
 * Listener for handling the success of the location settings check.
 */
class LocationSettingsSuccessListener(private val locationLiveData: LocationLiveData) :
    OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse) {
        // All location settings are satisfied. The client can initialize
        // location requests here.

        Log.i(locationLiveData.className, "Successful acquisition of location after Updates!!")

        if (ContextCompat.checkSelfPermission(
                locationLiveData.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // LOADING is published before updates are requested, so observers are already in a
            // pending state when the request is made.
            locationLiveData.value = Resource(
                Resource.Status.LOADING,
                null,
                null
            )

            // Start receiving location updates on the current thread's looper
            locationLiveData.locationProvider.requestLocationUpdates(
                locationLiveData.locationRequest,
                locationLiveData.locationCallback,
                Looper.myLooper()
            )
        } else {
            // The error resource carries no data, and the exception is its only payload.
            val error = IllegalAccessException("Location permission needed")
            locationLiveData.value = Resource(Resource.Status.ERROR, null, error)
        }
    }
}
