/*
 * Forwards a tap on a drawer list entry to AppViewFactory.showItemInDrawer. It passes along the
 * context, drawer layout, content frame, app configuration and request captured when the listener
 * was built, and holds no state beyond these references.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.toolbox.StringRequest;

import app.model.App;

/**
 * Shows the tapped drawer entry's component in the drawer layout's content frame.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final DrawerLayout drawerLayout;
    final FrameLayout frame;
    final App config;
    final StringRequest request;

    DrawerItemClickListener(Context context, DrawerLayout drawerLayout, FrameLayout frame, App config, StringRequest request) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.frame = frame;
        this.config = config;
        this.request = request;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw adapter position is forwarded as is; AppViewFactory resolves which entry it
        // names.
        AppViewFactory.showItemInDrawer(context, drawerLayout, frame, config, position, request);
    }
}
