/*
 * Shows a status feed entry together with a map marker at the entry's latitude and longitude, and
 * lets the base status holder bind the common fields. The map arrives asynchronously through
 * onMapReady, so bindFeed can run before any map exists. In that case updateMap leaves a "true"
 * tag on the MapView, and onMapReady replays the update and clears the tag.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

public class MapStatusViewHolder extends BaseStatusViewHolder implements OnMapReadyCallback {

    public final static String TAG4 = MapStatusViewHolder.class.getSimpleName();

    public final MapView mapView;
    public GoogleMap googleMap;

    public MapStatusViewHolder(@NonNull View view) {
        super(view);
        mapView = view.findViewById(R.id.map_view);
        if (mapView != null) {
            // A MapView needs its onCreate lifecycle call before getMapAsync. Passing null means
            // no saved state is restored.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void bindFeed(Context context, ProfileFeed feed,
                         List<FamLocal> famLocals, HashMap<Integer, FeelingsOutline> cachedFeelingsOutline , boolean isForeground, int position) {

        BaseFragmentDagger_MembersInjector.logDebug(TAG4, "MapStatusViewHolder bind data");

        // The base bind runs before updateMap, which reads the inherited feed's coordinates and
        // location.
        super.bindFeed(context, feed, famLocals, cachedFeelingsOutline, isForeground, position);

        updateMap(googleMap);
    }


    // Without a map yet, the tag marks that the map has to be updated once it is ready.
    public final void updateMap(GoogleMap googleMap) {
        if (googleMap != null) {
            final float maxZoomLevel = googleMap.getMaxZoomLevel();
            final float minZoomLevel = googleMap.getMinZoomLevel();
            // The zoom is two thirds of the sum of the limits; for example, limits of 2 and 21
            // give (23 / 3) × 2 ≈ 15.3.
            float zoom = ((maxZoomLevel + minZoomLevel) / 3) * 2;
            // Clearing removes the marker left by a previous feed when the holder is recycled.
            googleMap.clear();
            LatLng location = new LatLng(feed.Latitude, feed.Longitude);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
            // The marker's info window is opened right away, so the location title is visible
            // without a tap.
            googleMap.addMarker(new MarkerOptions()
                    .position(location)
                    .title(feed.getLocation())).showInfoWindow();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            mapView.setTag(String.valueOf(true));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Only a bind that ran before the map was ready left this tag, so the update is replayed
        // once and the tag is cleared.
        if (mapView.getTag() != null && "true".equals(mapView.getTag())) {
            updateMap(this.googleMap);
            mapView.setTag(null);
        }
    }
}
