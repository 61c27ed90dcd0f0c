// Stand-in for Google Maps' GoogleMap: the real one needs Google Play services, which no machine here has.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A map that keeps its markers and camera, and shows the last marker's title in its view. */
public final class GoogleMap {
    private final TextView label;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera;

    GoogleMap(TextView label) {
        this.label = label;
    }

    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
        label.setText(marker.getTitle());
    }

    /** The markers added so far (stand-in only, for tests). */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    /** The camera's last position, null before any move. */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
