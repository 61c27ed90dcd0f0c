// Stand-in for Google Maps' CameraPosition (Google Play services cannot run here).
package com.google.android.gms.maps.model;

/** Where a map's camera looks and at which zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
