/*
 * Logs how the location settings task ended, tagged with the LocationLiveData's class name; it
 * changes no state and publishes no resource.
 */
package app.location.listeners

import android.util.Log

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.cyleto.pingplacepicker.helper.LocationLiveData

/**
 * Listener that logs the completion of the location settings task.
 */
class LocationSettingsCompleteListener(private val locationLiveData: LocationLiveData) :
    OnCompleteListener<LocationSettingsResponse> {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        if (task.isComplete) {
            Log.i(
                locationLiveData.className,
                "Location Settings Task is complete"
            )
        } else {
            // If the task reports that it is not complete, its string form is logged in place of
            // the fixed message.
            Log.i(locationLiveData.className, task.toString())
        }
    }
}
