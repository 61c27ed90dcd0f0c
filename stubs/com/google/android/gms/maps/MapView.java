// Stand-in for Google Maps' MapView: the real one needs Google Play services, which no machine here has.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A map view that draws no tiles: it shows the title of its last marker and hands out its map. */
public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the map and the label that stands for it. */
    public void onCreate(Bundle savedInstanceState) {
        TextView label = new TextView(getContext());
        addView(label);
        map = new GoogleMap(label);
    }

    /** Nothing to resume: no tiles are drawn. */
    public void onResume() {
    }

    /** Hands the map to the callback on the main looper; onCreate must come first. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            throw new IllegalStateException("onCreate() was not called");
        }
        new Handler(Looper.getMainLooper()).post(new MapReady(callback, map));
    }

    /** Calls back with the map once the looper runs. */
    private static final class MapReady implements Runnable {
        final OnMapReadyCallback callback;
        final GoogleMap map;

        MapReady(OnMapReadyCallback callback, GoogleMap map) {
            this.callback = callback;
            this.map = map;
        }

        @Override
        public void run() {
            callback.onMapReady(map);
        }
    }
}
