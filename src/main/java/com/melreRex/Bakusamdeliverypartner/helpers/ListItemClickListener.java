package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import app.model.App;
import app.model.UserProfile;

/**
 * Opens the component of the tapped list row, as GridItemClickListener does for a grid cell.
 */
final class ListItemClickListener extends GridItemClickListener {
    /**
     * Adds no behaviour of its own; the position indexes the same components.
     */
    ListItemClickListener(Context context, App config, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        super(context, config, preferences, request, userProfile);
    }
}
