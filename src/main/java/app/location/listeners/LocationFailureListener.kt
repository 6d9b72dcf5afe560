/*
 * Turns a failed location task into an ERROR resource with no data on the shared LocationLiveData,
 * so its observers see the failure together with the exception.
 */
package app.location.listeners

import android.util.Log

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.cyleto.pingplacepicker.helper.LocationLiveData
import com.cyleto.pingplacepicker.helper.Resource

/**
 * Listener that publishes an error resource when a location task fails.
 */
class LocationFailureListener(private val locationLiveData: LocationLiveData) : OnFailureListener {
    override fun onFailure(e1: Exception) {

        val status = Resource.Status.ERROR

        // Reads the status code through a cast to ApiException; code 6 republishes the exception
        // as a ResolvableApiException, other codes pass it unchanged, and only codes other than 6
        // and 8502 are logged.
        when ((e1 as ApiException).statusCode) {
            6 -> {
                // RESOLUTION_REQUIRED: pass on the resolvable api exception
                locationLiveData.value = Resource(status, null, e1 as ResolvableApiException)
            }
            8502 -> {
                // SETTINGS_CHANGE_UNAVAILABLE
                locationLiveData.value = Resource(status, null, e1)
            }
            else -> {
                Log.e(locationLiveData.className, e1.toString())
                locationLiveData.value = Resource(status, null, e1)
            }
        }
    }
}
