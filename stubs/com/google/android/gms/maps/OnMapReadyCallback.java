// Stand-in for Google Maps' OnMapReadyCallback (Google Play services cannot run here).
package com.google.android.gms.maps;

/** Receives the map of a MapView once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
