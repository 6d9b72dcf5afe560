/*
 * Builds its views in code and copies the client credentials from the intent into PingPlacePicker.
 * It obtains the Koin-made view model through a ViewModelProvider so that the model outlives
 * rotation. Device fixes are pushed into viewModel.location, which drives both the nearby venue
 * list and the address line, while typed queries go through searchVenues. The venues list and the
 * adapter hold the same entries in the same order, so a tapped row index picks the venue for the
 * confirm dialog. Location permission is asked on start, and the location observer is attached
 * again once it is granted.
 */
package com.cyleto.pingplacepicker.ui.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyleto.pingplacepicker.PingPlacePicker
import com.cyleto.pingplacepicker.helper.Resource
import com.cyleto.pingplacepicker.helper.Utils
import com.cyleto.pingplacepicker.models.FoursquareVenue
import com.cyleto.pingplacepicker.models.LocationModel
import com.cyleto.pingplacepicker.ui.ValleRelDialogFragment
import com.google.android.gms.maps.model.LatLng
import org.koin.core.context.GlobalContext

/**
 * Lists the venues around the device (or those matching the typed text); the venue confirmed in
 * ValleRelDialogFragment goes back to the caller as a LocationModel under "extra_place".
 * Expects "ClientID" and "ClientSecret" extras and a started Koin (PingPlacePicker.initKoin).
 */
class PlacePickerActivity : FragmentActivity(), ValleRelDialogFragment.OnPlaceConfirmedListener {

    private lateinit var viewModel: PlacePickerViewModel
    private lateinit var statusText: TextView
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Parallel to the adapter's strings: index i of both is the same venue.
     */
    private val venues = ArrayList<FoursquareVenue>()
    /**
     * Starts at 0,0, so a query typed before the first fix searches around that point.
     */
    private var lastLocation = LatLng(0.0, 0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent extra keeps whatever PingPlacePicker already holds, so credentials set earlier
        // are not cleared.
        PingPlacePicker.clientId = intent.getStringExtra("ClientID") ?: PingPlacePicker.clientId
        PingPlacePicker.clientSecret = intent.getStringExtra("ClientSecret") ?: PingPlacePicker.clientSecret
        // The factory ignores modelClass and returns a Koin-made PlacePickerViewModel;
        // ViewModelProvider calls it only when this activity has no stored instance yet, so a
        // rotation reuses the old model.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GlobalContext.get().get<PlacePickerViewModel>() as T
        }).get(PlacePickerViewModel::class.java)

        val searchText = EditText(this)
        searchText.setHint(android.R.string.search_go)
        searchText.setSingleLine()
        // With a single line the keyboard shows a search action instead of a newline key.
        searchText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchText.setOnEditorActionListener { v, _, _ ->
            val query = v.text.toString().trim()
            // Each query gets a fresh LiveData observed until the activity is destroyed; it starts
            // as LOADING, which showVenues ignores, so the list changes only when the result
            // arrives.
            if (query.isNotEmpty()) viewModel.searchVenues(query, lastLocation).observe(this, Observer {
                showVenues(it, it.data?.response?.venues)
            })
            true
        }
        statusText = TextView(this)
        // simple_list_item_1 is a single TextView, so name and address share one row as two lines
        // of text.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val list = ListView(this)
        list.adapter = adapter
        // position indexes venues, which showVenues fills in the same order as the adapter rows.
        list.setOnItemClickListener { _, _, position, _ ->
            ValleRelDialogFragment.newInstance(venues[position], this).show(supportFragmentManager, "ValleRel")
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(searchText)
        root.addView(statusText)
        root.addView(list)
        setContentView(root)

        // Nearby results and query results both land in showVenues, so whichever arrives last
        // replaces the list.
        viewModel.nearbyPlaces.observe(this, Observer { showVenues(it, it.data?.response?.venues) })
        viewModel.placeByLocation.observe(this, Observer {
            // Only a successful lookup changes the address line; LOADING and ERROR leave the
            // previous text.
            if (it.status == Resource.Status.SUCCESS) statusText.text = Utils.formatAddress(it.data)
        })
        // Request code 1 is not read back; onRequestPermissionsResult reacts to any result whose
        // first entry is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
        // Attached even before permission is granted; failures show in statusText until a grant
        // attaches the observer again.
        observeLocation()
    }

    private fun observeLocation() {
        // Removing first keeps the call after a grant from leaving two observers on the same
        // LiveData.
        viewModel.locationLiveData.removeObservers(this)
        viewModel.locationLiveData.observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // SUCCESS is expected to carry a location; the !! throws if it does not.
                    lastLocation = LatLng(it.data!!.latitude, it.data.longitude)
                    // A fix within a few metres of the last one does not search again.
                    val last = viewModel.location.value
                    // Compares the summed degree differences: from 48.1000,11.5000 to
                    // 48.10005,11.50004 the sum is 0.00009, not above 0.0001, so no new search;
                    // 0.0001 degree of latitude is about 11 m.
                    if (last == null || Math.abs(last.latitude - lastLocation.latitude) + Math.abs(last.longitude - lastLocation.longitude) > 0.0001) {
                        // Setting location fires both switchMaps in the view model, a nearby
                        // search and an address lookup.
                        viewModel.location.value = lastLocation
                    }
                }
                // An ERROR shows its message but keeps lastLocation, so queries still use the last
                // good fix.
                Resource.Status.ERROR -> statusText.text = it.error?.message
                Resource.Status.LOADING -> {}
            }
        })
    }

    /**
     * found is passed separately because nearby and query resources carry different data types
     * with the same venue list inside.
     */
    private fun showVenues(resource: Resource<*>, found: List<FoursquareVenue>?) {
        when (resource.status) {
            // LOADING returns before clearing, so the old list stays visible during a reload; an
            // ERROR shows its message and still rebuilds the list from found, so an error without
            // data empties it.
            Resource.Status.LOADING -> return
            Resource.Status.ERROR -> statusText.text = resource.error?.message
            Resource.Status.SUCCESS -> {}
        }
        // Both lists are emptied even when found is null, so a result without venues shows an
        // empty list.
        venues.clear()
        adapter.clear()
        for (venue in found ?: emptyList()) {
            venues.add(venue)
            // A null name prints as "null", since Kotlin's string plus accepts a nullable left
            // side.
            adapter.add(venue.name + "\n" + Utils.formatVenueAddress(venue))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked, matching the single permission requested; a denial
        // leaves the existing observer as it is.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) observeLocation()
    }

    override fun onPlaceConfirmed(venue: FoursquareVenue) {
        val address = Utils.formatVenueAddress(venue)
        // The name alone when the address is empty, else "name, address", e.g. "Cafe" and "Main St
        // 1" give "Cafe, Main St 1"; a venue without location gives null coordinates.
        val place = LocationModel(if (address.isEmpty()) venue.name else venue.name + ", " + address,
            venue.location?.lat, venue.location?.lng)
        // The result must be set before finish for it to reach the caller.
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_place", place))
        finish()
    }
}
