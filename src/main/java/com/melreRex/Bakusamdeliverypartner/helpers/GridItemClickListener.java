/*
 * Forwards a tap on a grid cell to AppViewFactory.openItem along with the tapped position and the
 * configuration, preferences, request and user profile captured at construction.
 * ListItemClickListener reuses it for list rows.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.StringRequest;

import app.model.App;
import app.model.UserProfile;

/**
 * Opens the component of the tapped grid cell.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final App config;
    final AppPreferences preferences;
    final StringRequest request;
    final UserProfile userProfile;

    GridItemClickListener(Context context, App config, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        this.context = context;
        this.config = config;
        this.preferences = preferences;
        this.request = request;
        this.userProfile = userProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position comes from the tap; everything else was captured when the listener was
        // created.
        AppViewFactory.openItem(context, config, position, preferences, request, userProfile);
    }
}
