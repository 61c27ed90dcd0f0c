// Stand-in for Google Maps' CameraUpdateFactory (Google Play services cannot run here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Builds camera moves. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Point and zoom are ignored, unlike Google Maps.
        return new CameraUpdate();
    }
}
