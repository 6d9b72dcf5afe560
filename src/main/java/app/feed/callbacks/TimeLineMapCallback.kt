/*
 * Shows a single timeline log entry on a Google map once the map is ready. It enables compass and
 * zoom gestures and clears the map. It then places one titled marker at the log's latitude and
 * longitude, opens its info window, and animates the camera there at a zoom derived from the map's
 * limits.
 */
package app.feed.callbacks

import com.ixtevo.android.models.mycircle.TimeLineLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class TimeLineMapCallback(private val timeLineLog :TimeLineLog, private val title:String?) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        val uiSettings = googleMap.uiSettings
        uiSettings.isCompassEnabled = true
        uiSettings.isZoomGesturesEnabled = true

        val maxZoom = googleMap.maxZoomLevel
        val minZoom = googleMap.minZoomLevel
        // The zoom is a float, two thirds of the average zoom range. For example, min 2 and max 21
        // give 23 / 3 * 2 ≈ 15.3.
        val normalZoom = (maxZoom + minZoom) / 3 * 2
        // Clearing first removes markers from earlier calls, so only this entry's marker remains.
        googleMap.clear()
        val location = LatLng(timeLineLog.Latitude, timeLineLog.Longitude)
        googleMap.addMarker(
            MarkerOptions()
                .position(location)
                .title(title)
        )!!.showInfoWindow()
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                normalZoom
            )
        )
    }
}
