/*
 * Logs as a warning whether the task that stops location updates succeeded, tagged with the
 * LocationLiveData's class name; nothing else is changed.
 */
package app.location.listeners

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.cyleto.pingplacepicker.helper.LocationLiveData

/**
 * Listener for handling the onComplete of the task that stops location updates
 */
class StopUpdatesCompleteListener(private val locationLiveData: LocationLiveData) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.w(locationLiveData.className, "Stopped Location Updates")
        } else {
            // When the task failed or was cancelled, its string form is logged.
            Log.w(locationLiveData.className, "Stop Location Updates status $task")
        }
    }
}
