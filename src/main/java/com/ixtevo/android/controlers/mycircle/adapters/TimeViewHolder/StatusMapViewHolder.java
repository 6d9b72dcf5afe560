/*
 * Shows a status together with a map centred on the log's latitude and longitude, with a marker
 * titled with its location. The constructor inflates the map content layout, starts the MapView
 * and asks for the map asynchronously, so bind can run before the map exists. In that case
 * showLocationOnMap sets the string tag "true" on the MapView as a pending flag. onMapReady then
 * draws the location and clears the flag. Comment and reaction events go to the shared item click
 * listener with the log's id.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * View Holder for status with Map
 */
public class StatusMapViewHolder extends StatusBaseViewHolder implements OnMapReadyCallback {

    public final MapView mapView;

    /**
     * Null until onMapReady runs, then reused across every later bind of this recycled holder.
     */
    public GoogleMap googleMap;

    public StatusMapViewHolder(View itemView) {
        super(itemView);


        setContentLayout(R.layout.item_feed_status_map);

        mapView = (MapView) commentsLayout.findViewById(R.id.map_view);
        if (mapView != null) {
            // A MapView must receive onCreate before its map can load; passing null restores no
            // saved state.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
        }

    }

    @Override
    public void bind(TimeLineLog log) {
        super.bind(log);
        // Passes the field, which is still null before onMapReady, so the first bind usually only
        // records the pending flag.
        showLocationOnMap(googleMap);
    }

    public final void showLocationOnMap(GoogleMap googleMap) {

        if (googleMap != null) {
            // Takes two thirds of the sum of the maximum and minimum zoom in float arithmetic; for
            // example, max 21 and min 2 give (23 / 3) * 2 ≈ 15.33.
            float zoomLevel = (googleMap.getMaxZoomLevel() + googleMap.getMinZoomLevel()) / 3 * 2;
            LatLng latLong = new LatLng(timeLineLog.Latitude, timeLineLog.Longitude);
            // Removes the previous log's marker from this recycled map before the new one is
            // added.
            googleMap.clear();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoomLevel));
            googleMap.addMarker(new MarkerOptions()
                    .position(latLong)
                    .title(timeLineLog.Location)
            ).showInfoWindow();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            // Map not ready yet; show the location once onMapReady is called.
            mapView.setTag("true");
        }
    }

    @Override
    public void onShowAllFeelings(View imgBtnComments) {
        if (itemClickListener != null) {
            itemClickListener.onCommentButtonClicked(imgBtnComments, timeLineLog.TimeLineLogID);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializes the maps library with the application context before any drawing is
        // attempted.
        MapsInitializer.initialize(itemView.getContext().getApplicationContext());
        this.googleMap = googleMap;
        // Draws only if bind asked for it before the map was ready, then clears the flag so the
        // next bind starts fresh.
        if (mapView.getTag() != null && "true".equals(mapView.getTag())) {
            showLocationOnMap(this.googleMap);
            mapView.setTag(null);
        }
    }

    @Override
    public void onReactionSelected(View clickedView, float reaction, ArrayList<Integer> commentForReaction) {
        if (itemClickListener != null) {
            itemClickListener.onItemDragged(clickedView, reaction, timeLineLog.TimeLineLogID, commentForReaction);
        }
    }

}
