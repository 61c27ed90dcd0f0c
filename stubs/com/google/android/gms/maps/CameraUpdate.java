// Stand-in for Google Maps' CameraUpdate (Google Play services cannot run here).
package com.google.android.gms.maps;

/** A camera move, which the stand-in map has no tiles to show. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
