/*
 * Lets the user pick a place and returns it to the caller as Address, Lat and Long extras with
 * RESULT_OK, or RESULT_CANCELED if the screen is left without a pick. onResumeFragments builds the
 * map and connects the Play services location client, and onMapReady and onConnected check
 * location permission before location fixes and typed geocode searches move the camera. Each
 * camera change starts a nearby-venue search whose results refill the shared venues list, which
 * feeds both the map markers and the RecyclerView under the map. Picking a list row, or tapping
 * the same marker twice, writes the result and finishes the activity.
 */
package com.ixtevo.android.controlers.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FoursquareVenue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Hosts the map fragment and receives both map-ready and location-client callbacks itself; most
 * fields are public so the static performSearch and the inner adapter can reach them.
 */
public class AddLocationActivity extends FragmentActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = AddLocationActivity.class.getSimpleName();
    public EditText searchEditText;
    public ObservableRecyclerView recyclerView;
    /**
     * Pixel height of the list's first row and the furthest the map container is pushed up while
     * scrolling; set once in onCreate.
     */
    public int headerHeight;
    public FrameLayout mapContainer;

    /**
     * Options for each map fragment built in onResumeFragments; zoom gestures and compass start
     * off, and onMapReady turns them on once the permission check passes.
     */
    public final GoogleMapOptions mapOptions = new GoogleMapOptions()
            .compassEnabled(false).mapType(GoogleMap.MAP_TYPE_NORMAL).rotateGesturesEnabled(false)
            .scrollGesturesEnabled(true).tiltGesturesEnabled(false).zoomControlsEnabled(false)
            .zoomGesturesEnabled(false);

    public SupportMapFragment mapFragment;

    public Context context;
    public ProgressDialog progressDialog;
    public GoogleMap map;
    /**
     * Zoom used for every camera jump; onMapReady sets it to three quarters of the map's maximum
     * zoom, and it stays 0 until then.
     */
    public float zoomLevel;

    /**
     * Backs the adapter. Every rebuild puts the header spacer (type 0) at index 0, index 1 holds
     * the status or selection row when there is one, venues are type 1, and a type 4 banner row
     * may close the list.
     */
    public ArrayList<FoursquareVenue> venues;
    public LayoutInflater inflater;
    /**
     * Reused for every pick; Address, Lat and Long are put into it just before
     * setResult(RESULT_OK) and finish.
     */
    public Intent resultIntent;

    /**
     * Geocodes the search box text and animates the camera to the match, and the resulting camera
     * change then runs the venue search. A blank query or a map that is not ready yet only shows a
     * toast.
     */
    public static void performSearch(final AddLocationActivity activity, VolleyRequestManager volleyRequestManager) {
        final String place = String.valueOf(activity.searchEditText.getText());

        if (UtilCommon.isNullOrBlank(place)) {
            Toast.makeText(activity.context, R.string.please_enter_a_place_or_address, Toast.LENGTH_SHORT).show();
        } else if (!activity.mapReady) {
            Toast.makeText(activity.context, R.string.please_wait_map_is_not_ready_yet, Toast.LENGTH_SHORT).show();
        } else {
            ViewUtilities.hideKeyboard(activity);

            if (!activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
            // Resetting to header plus status row gives showNoResults a row at index 1 to rewrite.
            // The place text is Uri-encoded into the query so spaces and symbols survive in the
            // URL.
            activity.resetVenueList();

            // geocode the entered place
            StringRequest request = new StringRequest(Request.Method.GET, Constants.ACTIVITY_PROFILE_SERVER + String.format(Locale.ENGLISH,
                    "api/geocode/json?address=%s",
                    Uri.encode(place)),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any parse error, including a missing lat or lng, lands in the catch,
                            // which hides the dialog and shows the no-results row.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("results")) {
                                    JSONArray results = jsonObject.getJSONArray("results");
                                    // An empty results array ends the search with the no-results
                                    // row.
                                    if (results.length() == 0) {
                                        if (activity.progressDialog.isShowing())
                                            activity.progressDialog.dismiss();
                                        showNoResults(activity);
                                    } else {
                                        // Walks the results from last to first, so each usable
                                        // entry animates the camera in turn and the final
                                        // animation targets results[0]. An entry without geometry
                                        // or location marks the status row as no results and is
                                        // skipped.
                                        for (int c = results.length() - 1; c >= 0; c--) {
                                            JSONObject object = results.getJSONObject(c);
                                            if (!object.has("geometry")) {
                                                if (activity.progressDialog.isShowing())
                                                    activity.progressDialog.dismiss();
                                                showNoResults(activity);
                                                continue;
                                            }
                                            JSONObject geometry = object.getJSONObject("geometry");
                                            if (!geometry.has("location")) {
                                                if (activity.progressDialog.isShowing())
                                                    activity.progressDialog.dismiss();
                                                showNoResults(activity);
                                                continue;
                                            }
                                            // move the camera to the found location
                                            JSONObject location = geometry.getJSONObject("location");
                                            double lat = location.getDouble("lat");
                                            double lng = location.getDouble("lng");
                                            LatLng position = new LatLng(lat, lng);
                                            // Marks the move as programmatic so the camera
                                            // listener redraws markers and searches without
                                            // applying the 0.75 km distance check.
                                            activity.cameraMovedByLocation = true;
                                            activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, activity.zoomLevel));
                                            if (activity.progressDialog.isShowing())
                                                activity.progressDialog.dismiss();
                                        }
                                    }
                                } else {
                                    if (activity.progressDialog.isShowing())
                                        activity.progressDialog.dismiss();
                                    showNoResults(activity);
                                }
                            } catch (Exception e) {
                                if (activity.progressDialog.isShowing())
                                    activity.progressDialog.dismiss();
                                showNoResults(activity);
                                BaseFragmentDagger_MembersInjector.logException(TAG, e);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure of the geocode request ends the same way as an
                    // empty result.
                    showNoResults(activity);
                    if (activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                }
            });

            volleyRequestManager.addToRequestQueue(request);
        }
    }

    /**
     * Turns the row at index 1 into a type 2 message row with the not-found text and refreshes
     * only that position; needs venues to hold at least two rows, as resetVenueList leaves it.
     */
    public static void showNoResults(AddLocationActivity activity) {
        FoursquareVenue noResult = activity.venues.get(1);
        noResult.viewType = 2;
        noResult.message = R.string.str_could_not_find_any_place_arround;
        activity.recyclerView.getAdapter().notifyItemChanged(1);
    }

    public TextView searchButton;

    /**
     * currentLocation is the latest fix kept by locationListener; lastSearchLatLng is the previous
     * camera target, the centre of the distance check.
     */
    public LatLng currentLocation, lastSearchLatLng;
    /**
     * Runs on every camera change: it may redraw markers for the current list, then cancels any
     * pending venue search, resets the list and queries venues around the new camera target.
     */
    private GoogleMap.OnCameraChangeListener cameraChangeListener =
            new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    LatLng latLng = cameraPosition.target;
                    boolean update = true;
                    // Haversine distance in km between the last target and the new one, with Earth
                    // radius 6371. Example: a move of 0.01 degrees of latitude gives c of about
                    // 0.0001745 rad and about 1.11 km, which is over 0.75, so update stays true.
                    if (!cameraMovedByLocation && lastSearchLatLng != null) {
                        // check if we moved outside the circle
                        double Radius = 6371;// radius of earth in Km
                        double lat1 = lastSearchLatLng.latitude;
                        double lat2 = latLng.latitude;
                        double lon1 = lastSearchLatLng.longitude;
                        double lon2 = latLng.longitude;
                        double dLat = Math.toRadians((lat2 - lat1));
                        double dLon = Math.toRadians((lon2 - lon1));
                        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
                        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                        double valueResult = Radius * c;
                        // A move of 0.75 km or less, or a NaN distance, leaves update false; that
                        // only skips the marker redraw, because the search below runs on every
                        // camera change.
                        if (!(valueResult > 0.75)) {
                            update = false;
                        }
                    }

                    if (update) {
                        cameraMovedByLocation = false;
                        // Clearing the map drops every marker; markers are rebuilt only for venues
                        // whose lat and lng are both non-zero.
                        map.clear();
                        for (FoursquareVenue venue : venues) {
                            if (venue.lat != 0 && venue.lng != 0) {
                                // A title joins name, street address and a city or country suffix;
                                // e.g. name Cafe, address 1 Main St, country US and no city gives
                                // "Cafe, 1 Main St, US". Without an address the title is the name
                                // alone.
                                String address = "";
                                LatLng pos = new LatLng(venue.lat, venue.lng);
                                String strCityCountry = "";
                                strCityCountry = strCityCountry + (UtilCommon.isNullOrBlank(venue.country) ? "" : ", " + venue.country);
                                if (!UtilCommon.isNullOrBlank(venue.city)) {
                                    strCityCountry = ", " + venue.city;
                                }
                                if (!UtilCommon.isNullOrBlank(venue.address)) {
                                    address = venue.address + strCityCountry;
                                }
                                if (UtilCommon.isNullOrBlank(address)) {
                                    address = String.valueOf(venue.name);
                                } else {
                                    if (!UtilCommon.isNullOrBlank(venue.name)) {
                                        address = venue.name + ", " + address;
                                    }
                                }

                                map.addMarker(new MarkerOptions().position(pos).title(address));
                            }
                        }
                    }

                    // Stored before the search so the next camera change measures its distance
                    // from this target. The request is tagged VicinitySearch so that cancelAll on
                    // a later change drops it if it is still running, keeping a slow response for
                    // an older target from overwriting the newer list.
                    lastSearchLatLng = latLng;

                    // start the search
                    requestQueue.cancelAll("VicinitySearch");
                    resetVenueList();

                    // A target with latitude or longitude exactly 0 starts no request and leaves
                    // the progress row showing. %f under Locale.ENGLISH formats the coordinates
                    // with six decimals and a dot separator whatever the device locale.
                    if (latLng.latitude != 0 && latLng.longitude != 0) {
                        StringRequest request =
                                new StringRequest(Request.Method.GET, Constants.ACTIVITY_PROFILE_SERVER + String.format(Locale.ENGLISH,
                                        "api/venues/search?client_id=%s&client_secret=%s&v=20130815&ll=%f,%f",
                                        "YOUR_FOURSQUARE_CLIENT_ID",
                                        "YOUR_FOURSQUARE_CLIENT_SECRET",
                                        latLng.latitude, latLng.longitude),
                                        new Response.Listener<String>() {

                                            @Override
                                            public void onResponse(String response) {
                                                // The screen density goes to the parser together
                                                // with the body; a null or empty parse result marks
                                                // index 1 as no results.
                                                int density = getResources().getDisplayMetrics().densityDpi;
                                                ArrayList<FoursquareVenue> foursquareVenues =
                                                        FoursquareVenue.parseFourSquareList(response, density);
                                                if (foursquareVenues == null || foursquareVenues.size() < 1) {
                                                    showNoResults(AddLocationActivity.this);
                                                    return;
                                                }

                                                // Rebuilds the list from scratch: a fresh header at
                                                // index 0, then the parsed venues, each switched to
                                                // type 1 in the loop below.
                                                FoursquareVenue currentVenue;
                                                venues.clear();
                                                currentVenue = new FoursquareVenue();
                                                currentVenue.viewType = 0;
                                                venues.add(currentVenue);

                                                // now add all the items from the list
                                                for (FoursquareVenue venue : foursquareVenues)
                                                    venues.add(venue);
                                                // push the venues onto the map
                                                map.clear();
                                                // Starts at 1 to skip the header; each venue becomes
                                                // a type 1 row and gets a marker unless its lat or
                                                // lng is 0.
                                                for (int c = 1; c < venues.size(); c++) {
                                                    currentVenue = venues.get(c);
                                                    currentVenue.viewType = 1;
                                                    if (currentVenue.lat != 0 && currentVenue.lng != 0) {
                                                        String address = "";
                                                        LatLng pos = new LatLng(currentVenue.lat, currentVenue.lng);
                                                        String strCityCountry = "";
                                                        strCityCountry = strCityCountry + (UtilCommon.isNullOrBlank(currentVenue.country) ? "" : ", " + currentVenue.country);
                                                        if (!UtilCommon.isNullOrBlank(currentVenue.city)) {
                                                            strCityCountry = ", " + currentVenue.city;
                                                        }
                                                        if (!UtilCommon.isNullOrBlank(currentVenue.address)) {
                                                            address = currentVenue.address + strCityCountry;
                                                        }
                                                        if (UtilCommon.isNullOrBlank(address)) {
                                                            address = String.valueOf(currentVenue.name);
                                                        } else {
                                                            if (!UtilCommon.isNullOrBlank(currentVenue.name)) {
                                                                address = currentVenue.name + ", " + address;
                                                            }
                                                        }

                                                        map.addMarker(new MarkerOptions().position(pos).title(address));
                                                    }
                                                }

                                                // prepare the brand instance
                                                if (venues.size() > 1) {
                                                    // add the last element that will pose as a brand
                                                    FoursquareVenue brand = new FoursquareVenue();
                                                    brand.viewType = 4;
                                                    venues.add(brand);
                                                }

                                                // map.clear above removed any selected marker, so
                                                // selection starts over; a new adapter rebinds the
                                                // whole list.
                                                selectedMarker = null;
                                                recyclerView.setAdapter(new LocationAdapter());
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A failed venue request keeps the header and marks index
                                        // 1 as no results.
                                        showNoResults(AddLocationActivity.this);
                                        BaseFragmentDagger_MembersInjector.logError(TAG, error);
                                    }
                                });

                        // add the tag to the request
                        request.setTag("VicinitySearch");
                        // GO
                        requestQueue.add(request);
                    }
                }
            };

    /**
     * Set at the start of onMapReady, before the permission check; performSearch refuses to run
     * until it is true.
     */
    public boolean mapReady;
    /**
     * Whichever of onConnected and onMapReady first finds permission missing sends the request;
     * the other then just returns.
     */
    public boolean permissionRequested = false;
    /**
     * Set by onRequestPermissionsResult when the result carries at least one grant entry; an
     * interrupted request delivers empty arrays and leaves it false.
     */
    private boolean permissionAnswered = false;
    /**
     * Two-tap selection: the first tap on a marker shows its info window and a selection row at
     * index 1, and a second tap on a marker at the same position returns it as the result.
     * Returning true stops the map's default marker handling of centring and opening the info
     * window.
     */
    private GoogleMap.OnMarkerClickListener markerClickListener =
            new GoogleMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(final Marker marker) {
                    // With no marker selected yet, a type 3 row is inserted at index 1 so the list
                    // shows the tapped place.
                    if (selectedMarker == null) {
                        selectedMarker = marker;
                        selectionMade = false;
                        FoursquareVenue venue = new FoursquareVenue();
                        venue.viewType = 3;
                        venue.lat = marker.getPosition().latitude;
                        venue.lng = marker.getPosition().longitude;
                        venue.address = marker.getTitle();
                        venues.add(1, venue);
                        recyclerView.getAdapter().notifyItemInserted(1);
                        marker.showInfoWindow();
                    } else {
                        // Index 1 is reused when it already holds the status or selection row;
                        // otherwise a new selection row is pushed in front of the venues.
                        if (venues.size() > 1) {
                            if (venues.get(1).viewType == 2 || venues.get(1).viewType == 3) {
                                FoursquareVenue venue = venues.get(1);
                                venue.viewType = 3;
                                venue.lat = marker.getPosition().latitude;
                                venue.lng = marker.getPosition().longitude;
                                venue.address = marker.getTitle();
                                recyclerView.getAdapter().notifyItemChanged(1);
                            } else {
                                FoursquareVenue venue = new FoursquareVenue();
                                venue.viewType = 3;
                                venue.lat = marker.getPosition().latitude;
                                venue.lng = marker.getPosition().longitude;
                                venue.address = marker.getTitle();
                                venues.add(1, venue);
                                recyclerView.getAdapter().notifyItemInserted(1);
                            }
                        }
                        // Compares positions, not Marker objects. E.g. tapping marker A twice
                        // matches and sets selectionMade, while tapping B after A moves the
                        // selection to B and waits for another tap.
                        if (selectedMarker.getPosition().equals(marker.getPosition())) {
                            selectionMade = true;
                            marker.hideInfoWindow();
                        } else {
                            selectionMade = false;
                            selectedMarker = marker;
                            marker.showInfoWindow();
                        }
                    }

                    if (selectionMade) {
                        // The marker title, the composed name and address, becomes the Address
                        // extra.
                        resultIntent.putExtra("Address", marker.getTitle());
                        resultIntent.putExtra("Lat", marker.getPosition().latitude);
                        resultIntent.putExtra("Long", marker.getPosition().longitude);
                        setResult(RESULT_OK, resultIntent);
                        AddLocationActivity.this.finish();

                    }
                    return true;
                }
            };

    /**
     * Leaves the list as [header type 0, status type 2] and installs a new adapter; recyclerView
     * must already be set, so onCreate calls this only after finding the list view.
     */
    public final void resetVenueList() {

        if (venues == null)
            venues = new ArrayList<FoursquareVenue>();
        venues.clear();

        FoursquareVenue currentVenue = new FoursquareVenue();
        currentVenue.viewType = 0;
        venues.add(currentVenue);
        currentVenue = new FoursquareVenue(); // progress
        currentVenue.viewType = 2;
        venues.add(currentVenue);
        recyclerView.setAdapter(new LocationAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a Play services resolution succeeds, reconnects unless the client is already
        // connecting or connected; every other result goes to the superclass.
        if (requestCode == RESOLVE_ERROR && resultCode == Activity.RESULT_OK) {
            if (!apiClient.isConnecting() &&
                    !apiClient.isConnected()) {
                apiClient.connect();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * RESOLVE_ERROR pairs startResolutionForResult with onActivityResult; LOCATION_PERMISSION_CODE
     * tags permission requests from onConnected, while onMapReady uses 135.
     */
    private static final int RESOLVE_ERROR = 1428;
    private static final int LOCATION_PERMISSION_CODE = 136;
    /**
     * Each fix is kept as currentLocation and jumps the camera there without animation, flagged so
     * the camera listener skips the distance check. Fixes that arrive while map is null are
     * dropped.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (map != null && location != null) {
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                cameraMovedByLocation = true;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, zoomLevel));
            }
        }
    };

    /**
     * Starts fused location updates with locationRequest and locationListener once the client
     * connects, but only when fine or coarse location is granted.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Once a request has been answered and permission is still missing, the activity
            // closes instead of asking again. permissionRequested is shared with onMapReady.
            if (!permissionRequested) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_CODE);
                permissionRequested = true;
            }else if (permissionAnswered)
                finish();
            // Without permission no updates are requested; a grant routed through
            // onRequestPermissionsResult calls back in here.
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
                locationListener);
    }

    @Override
    public void onConnectionSuspended(int v) {
        // Only network loss and service disconnection show a message; other causes are ignored.
        switch (v) {
            case CAUSE_NETWORK_LOST:
                Snackbar.make(rootView,
                        R.string.str_network_lost,
                        Snackbar.LENGTH_SHORT).show();
                break;
            case CAUSE_SERVICE_DISCONNECTED:
                Snackbar.make(rootView,
                        R.string.str_service_disconnected,
                        Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    public View rootView;

    public LocationRequest locationRequest;

    /**
     * Shows the error code and message in a snackbar, then starts the resolution Play services
     * offers, if any; its outcome returns to onActivityResult as RESOLVE_ERROR.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Snackbar.make(rootView,
                String.format(Locale.ENGLISH, "Connection Failed: Code : %d and Message: %s",
                        connectionResult.getErrorCode(),
                        connectionResult.getErrorMessage()),
                Snackbar.LENGTH_SHORT).show();
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(AddLocationActivity.this, RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                BaseFragmentDagger_MembersInjector.logError("AddLocationActivity", e);
            }
        }
    }

    public RequestQueue requestQueue;

    public GoogleApiClient apiClient;

    /**
     * selectedMarker is the marker waiting for a confirming second tap; selectionMade becomes true
     * only on that tap.
     */
    public Marker selectedMarker;
    public boolean selectionMade;

    /**
     * Wires views, the location client and request, the progress dialog, the scroll link between
     * list and map, the location-settings prompt and both search triggers. The map itself is built
     * later, in onResumeFragments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_location);

        inflater = LayoutInflater.from(AddLocationActivity.this);
        context = this;

        resultIntent = new Intent();
        // Default result, so leaving without a pick reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        // build the request volley object
        final VolleyRequestManager volleyRequestManager = VolleyRequestManager.getInstance(context);
        // Venue searches go straight onto this queue so they can be cancelled by tag; geocode
        // requests go through the manager.
        requestQueue = volleyRequestManager.getRequestQueue();

        rootView = findViewById(R.id.root);
        recyclerView = (ObservableRecyclerView) findViewById(R.id.placeList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AddLocationActivity.this,
                OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        mapContainer = (FrameLayout) findViewById(R.id.mapContainer);

        synchronized (this) {
            apiClient = new GoogleApiClient.Builder(AddLocationActivity.this)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(AddLocationActivity.this)
                    .addApi(LocationServices.API).build();
        }

        synchronized (this) {
            locationRequest = new LocationRequest();
            // Interval of 3600000 ms, one hour, between updates at high accuracy.
            locationRequest.setInterval(3600000L);
            //the minimum displacement required for location updates to reach this
            //process
            locationRequest.setSmallestDisplacement(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        // 324 converted by UtilCommon.toPixels; the same value sizes the header row and caps how
        // far the map moves up.
        headerHeight = UtilCommon.toPixels(context, 324f);
        // Non-cancelable spinner shown while geocoding; each outcome of the geocode request
        // dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.str_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        // Keeps the map in step with the list's header row: the map's top margin follows -scrollY
        // until the header has scrolled away. E.g. with headerHeight 648, scrollY 200 gives a
        // margin of -200 and scrollY 700 is clamped to -648.
        recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mapContainer.getLayoutParams();
                if ((headerHeight - scrollY) > 0) {
                    layoutParams.setMargins(0, -scrollY, 0, 0);
                } else {
                    layoutParams.setMargins(0, -headerHeight, 0, 0);
                }
                mapContainer.setLayoutParams(layoutParams);
            }
        });

        // When location is off, a non-cancelable dialog offers the system location settings;
        // Cancel only closes it and the screen stays usable.
        if (!UtilCommon.isLocationEnabled(AddLocationActivity.this)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddLocationActivity.this);

            // Setting Dialog Title
            alertDialog.setTitle(R.string.str_gps_settings);

            alertDialog
                    .setMessage(
                            getResources().getString(R.string.str_gps_enable_question));

            // On pressing OK button open the location settings
            alertDialog.setPositiveButton(R.string.str_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // resolveActivity makes sure some activity handles the settings action
                            // before startActivity; if none does, a toast is shown instead.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(AddLocationActivity.this, R.string.something_happened_try_later,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            alertDialog.setNegativeButton(getString(R.string.str_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

        // The list shows header and status rows until the first camera change triggers a venue
        // search.
        resetVenueList();
        searchEditText = (EditText) findViewById(R.id.search_et);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // GO
                    performSearch(AddLocationActivity.this, volleyRequestManager);
                    return true;
                }
                return false;
            }
        });
        searchButton = (TextView) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GO
                performSearch(AddLocationActivity.this, volleyRequestManager);
            }
        });
    }

    /**
     * True after a programmatic camera move from a search result or location fix; the camera
     * listener then redraws markers without the distance check and clears it.
     */
    public boolean cameraMovedByLocation = false;

    /**
     * Receives each newly built map. Without location permission it asks once, or finishes after
     * an answered refusal, and returns before any listener is attached, so no venue search runs
     * until a grant calls it again.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapReady = true;

        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 135);
            }else if (permissionAnswered)
                finish();
            return;
        }

        // Permission is granted at this point: the my-location dot and button are shown, and the
        // compass and zoom gestures that mapOptions turned off are enabled.
        map.setMyLocationEnabled(true);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);

        // E.g. a maximum zoom of 21 gives 15.75.
        zoomLevel = (map.getMaxZoomLevel() * 0.75f);
        // Listeners are attached only here, after the permission check, so camera moves drive
        // venue searches only from now on.
        map.setOnCameraChangeListener(cameraChangeListener);
        map.setOnMarkerClickListener(markerClickListener);

        // Moves to the last fix received, if any, such as one kept before onResumeFragments
        // rebuilt the map.
        if (currentLocation != null)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, zoomLevel));
    }

    /**
     * Stops updates and disconnects while paused; onResumeFragments connects the client again.
     */
    @Override
    public void onPause() {
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            apiClient.disconnect();
        }
        super.onPause();
    }

    /**
     * Routes by request code: 136 from onConnected re-enters onConnected if the client is
     * connected, and 135 from onMapReady re-runs onMapReady with the stored map. Only
     * grantResults[0], the fine-location entry, is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            permissionAnswered = true;
        }
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // its our permission request
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // location permission has been granted; a disconnected client gets it in
                // onConnected after the next connect
                if (apiClient.isConnected())
                    onConnected(null);
            }
        }else if(requestCode == 135){
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // location permission has been granted
                onMapReady(map);
            }
        }
    }

    /**
     * Runs on every resume: drops the old map view and its listeners, builds a fresh
     * SupportMapFragment with mapOptions and asks for its map, which arrives in onMapReady. It
     * also reconnects the location client that onPause disconnected.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        mapContainer.removeAllViews();
        if (map != null) {
            // remove any existing listeners
            map.setOnCameraChangeListener(null);
            map.setOnMarkerClickListener(null);
        }


        mapFragment = SupportMapFragment.newInstance(mapOptions);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.mapContainer, mapFragment);
        fragmentTransaction.commit();

        mapFragment.getMapAsync(this);
        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    /**
     * Binds venues by viewType: 0 header spacer, 1 venue, 2 status message, 3 selected marker, 4
     * banner. It reads the outer list directly, so each change to venues is followed by a notify
     * call or a new adapter.
     */
    public class LocationAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return venues.get(position).viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int viewType = venues.get(position).viewType;
            final FoursquareVenue venue = venues.get(position);
            // Venue rows show the name, an address line that falls back to the name when no
            // address is set, and the icon loaded by Glide with RESOURCE disk caching,
            // fit-centred, with the map marker drawable on failure.
            if (viewType == 1) {
                PlaceHolder placeHolder = (PlaceHolder) holder;
                placeHolder.venue = venue;
                placeHolder.nameView.setText(String.valueOf(venue.name));

                String address = "";
                String strCityCountry = "";
                strCityCountry = strCityCountry + (UtilCommon.isNullOrBlank(venue.country) ? "" : ", " + venue.country);
                if (!UtilCommon.isNullOrBlank(venue.city)) {
                    strCityCountry = ", " + venue.city;
                }
                if (!UtilCommon.isNullOrBlank(venue.address)) {
                    address = venue.address + strCityCountry;
                }
                if (UtilCommon.isNullOrBlank(address)) {
                    address = String.valueOf(venue.name);
                }


                placeHolder.cityCountryView.setText(address);

                // load the image
                Glide.with(context)
                        .load(venue.icon)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .fitCenter().error(R.drawable.ic_map_marker))
                        .into(placeHolder.image);
            } else if (viewType == 2) {
                ((SelectionHolder) holder).bindVenue(venue);
            } else if (viewType == 3) {
                ((SelectionHolder) holder).bindVenue(venue);
            }
            // Every bound row gets a listener, but only types 1 and 3 act: they compose the
            // address the same way as the marker titles and return it with the venue's
            // coordinates. Types 0, 2 and 4 ignore the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (viewType) {
                        case 3:
                        case 1:
                            String address = "";
                            String strCityCountry = "";
                            strCityCountry = strCityCountry + (UtilCommon.isNullOrBlank(venue.country) ? "" : ", " + venue.country);
                            if (!UtilCommon.isNullOrBlank(venue.city)) {
                                strCityCountry = ", " + venue.city;
                            }
                            if (!UtilCommon.isNullOrBlank(venue.address)) {
                                address = venue.address + strCityCountry;
                            }
                            if (UtilCommon.isNullOrBlank(address)) {
                                address = String.valueOf(venue.name);
                            } else {
                                if (!UtilCommon.isNullOrBlank(venue.name)) {
                                    address = venue.name + ", " + address;
                                }
                            }


                            resultIntent.putExtra("Address", address);
                            resultIntent.putExtra("Lat", venue.lat);
                            resultIntent.putExtra("Long", venue.lng);
                            setResult(Activity.RESULT_OK, resultIntent);
                            AddLocationActivity.this.finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Maps each type to its layout; types 2 and 3 share the selection layout and holder,
            // and any other type returns null.
            if (viewType == 0) {
                return new TextHolder(
                        inflater.inflate(R.layout.item_empty,
                                parent, false));
            } else if (viewType == 1) {
                return new PlaceHolder(
                        inflater.inflate(R.layout.item_address,
                                parent, false));
            } else if (viewType == 2) {
                return new SelectionHolder(
                        inflater.inflate(R.layout.item_selection,
                                parent, false));
            } else if (viewType == 3) {
                return new SelectionHolder(
                        inflater.inflate(R.layout.item_selection,
                                parent, false));
            }
            else if (viewType == 4) {
                return new BrandViewHolder(
                        inflater.inflate(R.layout.foursquare_banner_layout,
                                parent, false));
            }
            else  {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows while venues is null.
            return (venues != null ? venues.size() : 0);
        }

        /**
         * Spacer row whose height is forced to headerHeight, the same value that limits the map
         * container's scroll offset.
         */
        public class TextHolder extends RecyclerView.ViewHolder {

            public TextHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            }
        }

        /**
         * Venue row; venue is set on each bind so a click returns the coordinates of the row
         * currently shown.
         */
        public class PlaceHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView nameView;
            public FoursquareVenue venue;
            public TextView cityCountryView;
            public PlaceHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.img);
                nameView = (TextView) itemView.findViewById(R.id.name);
                cityCountryView = (TextView) itemView.findViewById(R.id.city_country);

                itemView.setOnClickListener(new View.OnClickListener() {

                    // Builds the Address extra from the two visible texts: the address line alone
                    // when it equals the name, otherwise "name, address line".
                    @Override
                    public void onClick(View view) {
                        if(nameView.getText().equals(cityCountryView.getText())) {
                            resultIntent.putExtra("Address", cityCountryView.getText());
                        }
                        else{
                            resultIntent.putExtra("Address", nameView.getText() + ", " + cityCountryView.getText());
                        }
                        resultIntent.putExtra("Lat", venue.lat);
                        resultIntent.putExtra("Long", venue.lng);
                        setResult(Activity.RESULT_OK, resultIntent);
                        AddLocationActivity.this.finish();
                    }
                });

            }
        }

        public class SelectionHolder extends RecyclerView.ViewHolder {

            public TextView loadingView;
            public TextView selectedView;

            public SelectionHolder(View itemView) {
                super(itemView);
                loadingView = (TextView) itemView
                        .findViewById(R.id.txtLoading);
                selectedView = (TextView) itemView
                        .findViewById(R.id.txtSelected);
            }

            /**
             * Type 2 shows message, a string resource id, and hides the selected label; type 3
             * shows the marker's address with the label visible.
             */
            public void bindVenue(FoursquareVenue venue) {
                if (venue.viewType == 2) {
                    loadingView.setText(venue.message);
                    selectedView.setVisibility(View.GONE);
                } else {
                    selectedView.setVisibility(View.VISIBLE);
                    loadingView.setText(venue.address);
                }

            }
        }

        /**
         * Holds the banner row appended after a non-empty result list; it binds nothing.
         */
        public class BrandViewHolder extends RecyclerView.ViewHolder {
            public BrandViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

}
