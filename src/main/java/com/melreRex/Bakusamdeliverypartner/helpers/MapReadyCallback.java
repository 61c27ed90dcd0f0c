/*
 * Map callback that shows one item's location. It parses the item's latitude and longitude strings
 * into a LatLng, adds a marker titled with the item's name, and moves the camera there at the zoom
 * level set in resources. The user's location dot is turned on only when fine or coarse location
 * permission is granted.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.model.AppViewItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melreRex.Bakusamdeliverypartner.R;

final class MapReadyCallback implements OnMapReadyCallback {
    final AppViewItem item;
    final Context context;

    MapReadyCallback(AppViewItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null, so both coordinates must hold numeric strings.
        Double lat = Double.parseDouble(item.latitude);
        Double lng = Double.parseDouble(item.longitude);
        LatLng position = new LatLng(lat, lng);
        MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        marker.title(item.name);
        googleMap.addMarker(marker);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, context.getResources().getInteger(R.integer.my_component_default_zoom_map)));

        // Enable show user current location
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
    }
}
