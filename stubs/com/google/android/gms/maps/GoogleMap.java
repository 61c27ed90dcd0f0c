// Stand-in for Google Maps' GoogleMap: the real one needs Google Play services, which no machine here has.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

/** A map that draws no tiles: it shows the last marker's title in its view. */
public final class GoogleMap {
    private final TextView label;

    GoogleMap(TextView label) {
        this.label = label;
    }

    /**
     * Returns no Marker, unlike Google Maps.
     */
    public void addMarker(MarkerOptions marker) {
        label.setText(marker.getTitle());
    }

    /** No tiles are drawn, so the camera has nothing to move. */
    public void moveCamera(CameraUpdate update) {
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
