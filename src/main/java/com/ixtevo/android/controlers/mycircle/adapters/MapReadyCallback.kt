/*
 * Sets up a Google map for a location log. It enables the compass and zoom gestures, clears
 * earlier markers, places a titled marker at the log's coordinates with its info window shown, and
 * animates the camera there.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import com.ixtevo.android.models.mycircle.TimeLineLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapReadyCallback(holder: TimeLineLogAdapter.StatusViewHolder,
                       private val log: TimeLineLog,
                       private val title: String) : OnMapReadyCallback {
    override fun onMapReady(mMap: GoogleMap) {
        with(mMap.uiSettings) {
            isCompassEnabled = true
            isZoomGesturesEnabled = true
        }

        val defaultMinZoomLevel = mMap.minZoomLevel
        val defaultMaxZoomLevel = mMap.maxZoomLevel

        val multiplier = 2f
        val factor = 3f
        // The zoom is two thirds of the sum of the map's min and max zoom levels. For example, min
        // 2 and max 21 give 23 / 3 * 2 ≈ 15.33.
        val resultZoom = (defaultMaxZoomLevel + defaultMinZoomLevel) /
                factor * multiplier

        mMap.clear()

        val latLng = LatLng(log.Latitude, log.Longitude)
        mMap.addMarker(MarkerOptions().position(latLng).title(title)).showInfoWindow()
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, resultZoom))
    }
}
