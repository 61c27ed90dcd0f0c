// Stand-in for Google Maps' LatLng (Google Play services cannot run here).
package com.google.android.gms.maps.model;

/** A point on the earth, in degrees, which the stand-in map has no tiles to show. */
public final class LatLng {
    /**
     * The coordinates are not kept, unlike Google Maps.
     */
    public LatLng(double latitude, double longitude) {
    }
}
