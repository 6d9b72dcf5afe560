/*
 * Shows one location on a Google map, taken from the URI that launched the activity, together with
 * a label and a degrees-minutes-seconds coordinate line. onCreate decodes the intent data and
 * reads numeric coordinates from its q= query through parseCoordinates. It takes the label from
 * text in parentheses; when there is none but a query exists, it sends a geocoding request through
 * the shared Volley queue and uses the query text as the label. The fields latitude, longitude,
 * placeLabel and map are shared by onCreate, the asynchronous geocode callback and onMapReady. A
 * geocoded result reaches the map through the callback if map is already set, or through
 * onMapReady if the callback ran first.
 */
package com.ixtevo.android.controlers.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapViewerActivity extends FragmentActivity
        implements OnMapReadyCallback {
    public static final String TAG = MapViewerActivity.class.getSimpleName();
    public TextView latLngText;
    public TextView labelText;

    /**
     * Stays null until onMapReady runs, which may be after the geocode response arrives, so the
     * response handler checks it before adding a marker.
     */
    public GoogleMap map;
    /**
     * Both stay 0 when the intent has no data or parsing fails, and onMapReady treats exactly 0,0
     * as having no location and shows its fixed fallback marker instead.
     */
    public double latitude,
            longitude;
    /**
     * Null when the intent has no data, so the label text is then formatted with null.
     */
    public String placeLabel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_viewer);
        latLngText = findViewById(R.id.txtLatLng);
        labelText = findViewById(R.id.txtLabel);

        final Intent intent = getIntent();
        final String dataString = intent.getDataString();
        final Uri data = intent.getData();

        // With an empty data string this whole block is skipped, leaving the coordinates at 0,0
        // and the label null.
        if (!UtilCommon.isNullOrEmpty(dataString)) {
            // Decoding first lets the parentheses search and parseCoordinates see characters that
            // arrived percent-encoded.
            final String actualLocation = Uri.decode(dataString);
            String query = data.getQuery();

            try {
                final String[] coordinate = parseCoordinates(actualLocation);

                latitude = Double.parseDouble(coordinate[0]);
                longitude = Double.parseDouble(coordinate[1]);
            } catch (Exception e) {
                // A parse failure, including a missing longitude, closes the activity before the
                // map is set up unless there is a query to geocode as an address.
                BaseFragmentDagger_MembersInjector.logWarning(TAG, "could not parse location data @" + actualLocation + " error @" + e);
                latitude = 0;
                longitude = 0;
                if (UtilCommon.isNullOrEmpty(query)) {
                    finish();
                    return;
                }
            }

            // For "...?q=1.5,2.5(Cafe)" start is the index after "(" and end the index of ")",
            // giving "Cafe". With no "(" start becomes 0, and with no ")" end is -1, so start <
            // end fails and the query is used.
            int start = actualLocation.indexOf("(") + 1;
            int end = actualLocation.indexOf(")");

            // use name of the place if available
            if (start < end) {
                placeLabel = actualLocation.substring(start, end);
            } else {
                if (!UtilCommon.isNullOrEmpty(query)) {
                    // A query "q=10+Main+St" becomes "10 Main St", which Uri.encode re-encodes for
                    // the request URL.
                    query = query.replace("q=", "").replace("+", " ");

                    // geocode the address to find its coordinates
                    final StringRequest stringRequest =
                            new StringRequest(Request.Method.GET,
                                    String.format(Locale.ENGLISH, "https://maps.googleapis.com/maps/api/geocode/json?address=%s",
                                            Uri.encode(query)),
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                final JSONObject responseObject = new JSONObject(response);
                                                if (!responseObject.has("results")) {
                                                    return;
                                                }

                                                final JSONArray responseResultArray = responseObject.getJSONArray("results");
                                                // Results are walked from last to first, and each
                                                // one with a geometry.location overwrites the
                                                // coordinates, rewrites the text and, once the map
                                                // exists, adds a marker, so the first result is
                                                // applied last.
                                                for (int i = responseResultArray.length() - 1; i >= 0; i--) {
                                                    final JSONObject responseResultObject = responseResultArray.getJSONObject(i);

                                                    if (responseResultObject.has("geometry")) {
                                                        final JSONObject geometryObject = responseResultObject.getJSONObject("geometry");
                                                        if (geometryObject.has("location")) {
                                                            final JSONObject locationObject = geometryObject.getJSONObject("location");

                                                            // getDouble throws JSONException if lat or lng is
                                                            // missing or not numeric, which ends the loop
                                                            // through the catch below.
                                                            latitude = locationObject.getDouble("lat");
                                                            longitude = locationObject.getDouble("lng");

                                                            // convert to degree, minute, second
                                                            final int latDegrees = (int) Math.abs(latitude);
                                                            final int latMinutes = (int) ((Math.abs(latitude) - (double) latDegrees) * 60);
                                                            final double latSeconds = ((Math.abs(latitude) - (double) latDegrees) * 60 - (double) latMinutes) * 60;

                                                            final int lngDegrees = (int) Math.abs(longitude);
                                                            final int lngMinutes = (int) ((Math.abs(longitude) - (double) lngDegrees) * 60);
                                                            final double lngSeconds = ((Math.abs(longitude) - (double) lngDegrees) * 60 - (double) lngMinutes) * 60;

                                                            String simpleCoordinate = latDegrees + "°" + " " + String.format(Locale.ENGLISH, "%d", latMinutes) + "'" + " " +
                                                                    String.format(Locale.ENGLISH, "%.2f", latSeconds) + "\"" + (latitude > 0 ? " N" : " S") + " ";
                                                            simpleCoordinate += lngDegrees + "°" + " " + String.format(Locale.ENGLISH, "%d", lngMinutes) + "'" + " " +
                                                                    String.format(Locale.ENGLISH, "%.2f", lngSeconds) + "\"" + (longitude > 0 ? " E " : " W");

                                                            latLngText.setText(simpleCoordinate);

                                                            // If the map is not ready yet, onMapReady later
                                                            // reads the latitude and longitude just stored and
                                                            // places the marker itself.
                                                            if (map != null) {
                                                                LatLng location = new LatLng(latitude, longitude);
                                                                map.addMarker(new MarkerOptions().position(location).title(placeLabel)).showInfoWindow();

                                                                // Both zoom levels are floats, so with a maximum of
                                                                // 21 and a minimum of 2 the zoom is 21 - 23 / 4 =
                                                                // 15.25.
                                                                float zoom = (map.getMaxZoomLevel() -
                                                                        ((map.getMaxZoomLevel() + map.getMinZoomLevel()) / 4));
                                                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                BaseFragmentDagger_MembersInjector.logError(TAG, e);
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    BaseFragmentDagger_MembersInjector.logWarning(TAG, "geocode request failed error @" + error);
                                }
                            });

                    // The request is only queued; the listeners above run later, after onCreate
                    // has returned.
                    final VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
                    requestManager.addToRequestQueue(stringRequest);
                }

                // Runs whether or not a request was sent, so with no usable query the label
                // becomes that empty or null query.
                placeLabel = query;
            }
        }

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, after the fields set above, so it sees the parsed or default
        // coordinates.
        mapFragment.getMapAsync(this);

        labelText.setText(getString(R.string.str_labeled_as_label, placeLabel));
        // For latitude -12.5 the absolute value gives 12 degrees, (0.5 * 60) = 30 minutes and (30
        // - 30) * 60 = 0 seconds, shown as 12° 30' 0.00" S.
        int latDegrees = (int) Math.abs(latitude);
        int latMinutes = (int) ((Math.abs(latitude) - (double) latDegrees) * 60);
        double latSeconds = ((Math.abs(latitude) - (double) latDegrees) * 60 - (double) latMinutes) * 60;

        int lngDegrees = (int) Math.abs(longitude);
        int lngMinutes = (int) ((Math.abs(longitude) - (double) lngDegrees) * 60);
        double lngSeconds = ((Math.abs(longitude) - (double) lngDegrees) * 60 - (double) lngMinutes) * 60;

        // The hemisphere comes from the sign tested with > 0, so a value of exactly zero is
        // labelled S for latitude and W for longitude.
        String simpleCoordinate = latDegrees + "°" + " " + String.format(Locale.ENGLISH, "%d", latMinutes) + "'" + " " +
                String.format(Locale.ENGLISH, "%.2f", latSeconds) + "\"" + (latitude > 0 ? " N" : " S") + " ";
        simpleCoordinate += lngDegrees + "°" + " " + String.format(Locale.ENGLISH, "%d", lngMinutes) + "'" + " " +
                String.format(Locale.ENGLISH, "%.2f", lngSeconds) + "\"" + (longitude > 0 ? " E " : " W");

        latLngText.setText(simpleCoordinate);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Both coordinates at exactly zero mean no location was found, so a fixed marker is placed
        // and the camera jumps there without animation.
        if (latitude == 0 && longitude == 0) {
            LatLng location = new LatLng(33.9317061, -84.3475953);
            map.addMarker(new MarkerOptions().position(location)
                    .title("Example Office, 100 Sample Road, Springfield"));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        } else {
            LatLng location = new LatLng(latitude, longitude);
            map.addMarker(new MarkerOptions().position(location).title(placeLabel)).showInfoWindow();

            // Same zoom rule as the geocode callback: three quarters of the way from the middle of
            // the zoom range toward the maximum.
            float zoom = (map.getMaxZoomLevel() - ((map.getMaxZoomLevel() + map.getMinZoomLevel()) / 4));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
        }
    }

    /**
     * Extracts latitude and longitude text from the query part of the decoded location. A query
     * "q=12.5,-3.25(Home)" gives ["12.5", "-3.25"]. With no query the result is {"0", "0"}. With
     * no comma the array has one element, so the caller's read of index 1 throws and the caller
     * falls back to geocoding the query.
     */
    public final String[] parseCoordinates(final String actualLocation) {
        // Parsing the decoded string again as a Uri gives its query, such as "q=12.5,-3.25(Home)".
        String query = Uri.parse(actualLocation).getQuery();
        String coordinates = null;

        if (!UtilCommon.isNullOrEmpty(query)) {
            coordinates = query.replace("q=", "");
        }

        // The limit of 2 keeps everything after the first comma in the second element, so a label
        // or further parameters stay there until trimmed below.
        String[] result = coordinates != null ? coordinates.split(",", 2) : new String[]{"0", "0"};

        if (result.length > 1) {
            if (result[1].contains("(")) {
                result[1] = result[1].split("\\(")[0];
            }

            // Runs after the label cut, so "-3.25?z=5" also becomes "-3.25".
            if (result[1].contains("?")) {
                result[1] = result[1].split("\\?")[0];
            }
        }

        return result;
    }
}
