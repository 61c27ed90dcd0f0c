// Stand-in for Google Maps' MarkerOptions (Google Play services cannot run here).
package com.google.android.gms.maps.model;

/** A marker's title; its position places nothing on a map that draws no tiles. */
public final class MarkerOptions {
    private String title;

    /**
     * Position is ignored, unlike Google Maps.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
