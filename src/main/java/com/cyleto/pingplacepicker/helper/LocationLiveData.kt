/*
 * Publishes the device location to LiveData observers as Resource values. When an observer becomes
 * active, onActive calls requestLocation, which checks the fine-location permission. Without it,
 * an ERROR resource holding an IllegalAccessException is set. With it, LOADING is set and a
 * location settings check is started, and its outcome goes to listener objects that are given this
 * instance. The locationCallback turns each delivered fix into a SUCCESS resource, and onInactive
 * removes that callback from the provider.
 */
package com.cyleto.pingplacepicker.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.location.listeners.LocationFailureListener
import app.location.listeners.LocationSettingsCompleteListener
import app.location.listeners.LocationSettingsSuccessListener
import app.location.listeners.StopUpdatesCompleteListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

/**
 * This class is used to request runtime location updates.
 * The request is configured by the `LocationRequest` instance passed to the constructor.
 * @param locationProvider instance of `FusedLocationProviderClient`.
 * @param locationRequest the request used for the location settings check
 */

class LocationLiveData(
    val context: Context,
    val locationProvider: FusedLocationProviderClient,
    val locationRequest: LocationRequest
) : MutableLiveData<Resource<Location>>() {
    val className = this.javaClass.simpleName
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    /**
     * Built once from the constructor's request, this is what checkLocationSettings verifies in
     * requestLocation.
     */
    private val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(
        locationRequest
    ).setAlwaysShow(true)
        .build()
    /**
     * Because this is a var, onInactive removes whichever callback is held at that moment.
     */
    var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability?) {
            // Availability changes are only logged and never change value; a null availability
            // logs null.
            val isLocationAvailable = availability?.isLocationAvailable
            Log.w(className, "Location Availability : $isLocationAvailable")
        }

        override fun onLocationResult(locationResult: LocationResult) {
            // get the location and change the live data value
            for (location in locationResult.locations) {
                // Each non-null fix sets value in turn, so the last fix of a batch is what
                // remains. Setting value must happen on the main thread.
                location?.let {
                    // The location is copied so the published data is a separate Location object
                    // from the one in the result.
                    value = Resource(
                        status = Resource.Status.SUCCESS,
                        data = Location(location),
                        error = null
                    )
                }
            }
        }
    }

    /**
     * Checks the location settings if there are active observers and the fine location
     * permission is granted; otherwise posts an error.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // With no active observer nothing is set, so a call made while inactive does nothing.
        if (hasActiveObservers()) {
            when {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // LOADING is set before the asynchronous settings check, so observers see
                    // progress until a listener reports the outcome.
                    value = Resource(status = Resource.Status.LOADING)
                    settingsClient.checkLocationSettings(settingsRequest)
                        .addOnSuccessListener(LocationSettingsSuccessListener(this))
                        .addOnCompleteListener(LocationSettingsCompleteListener(this))
                        .addOnFailureListener(LocationFailureListener(this))
                }
                else -> {
                    // A missing permission is reported through the data itself rather than thrown,
                    // so observers must handle ERROR.
                    val exception = IllegalAccessException("Location permission needed")
                    value = Resource(
                        status = Resource.Status.ERROR,
                        data = null,
                        error = exception
                    )
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // onActive runs when the number of active observers goes from zero to one, so each return
        // to the foreground starts a new check.
        requestLocation()
    }

    override fun onInactive() {
        super.onInactive()
        // Runs when the last active observer goes inactive; the completion listener gets this
        // instance once removal finishes.
        locationProvider.removeLocationUpdates(locationCallback)
            .addOnCompleteListener(StopUpdatesCompleteListener(this))
    }
}
