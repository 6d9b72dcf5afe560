package com.cyleto.pingplacepicker.helper

import android.os.Handler
import android.os.SystemClock
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class DropMarkerRunnable(
    private val startTime: Long,
    private val interpolator: LinearOutSlowInInterpolator,
    private val duration: Long,
    private val startPosition: LatLng,
    private val endPosition: LatLng,
    private val marker: Marker,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // Calculate progress using interpolator
        val elapsed = SystemClock.uptimeMillis() - startTime
        val t = elapsed.toFloat() / duration
        // getInterpolation returns 1 for any t of 1 or more, so the loop ends once duration has
        // elapsed.
        val interpolation = interpolator.getInterpolation(t)
        // At interpolation 0 the marker sits at startPosition, and at 1 at endPosition. For
        // example, 0.25 puts it a quarter of the way from start to end.
        val lng = interpolation * endPosition.longitude + (1 - interpolation) * startPosition.longitude
        val lat = interpolation * endPosition.latitude + (1 - interpolation) * startPosition.latitude
        marker.position = LatLng(lat, lng)

        // Repeat till progress is complete.
        if (interpolation < 1) {
            // Post again 16ms later.
            handler.postDelayed(this, 16)
        }
    }

}
