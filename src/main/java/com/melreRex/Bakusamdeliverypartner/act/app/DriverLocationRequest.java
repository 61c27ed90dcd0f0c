/*
 * Volley string request that sends the driver's position together with the user token, the
 * language and the app_view_uid resource string as form parameters. The Location is captured at
 * construction and read when Volley builds the body.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.location.Location;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class DriverLocationRequest extends com.android.volley.toolbox.StringRequest
{
    final Location location;
    final AppViewActivity activity;

    DriverLocationRequest(AppViewActivity activity, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener, Location location)
    {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.location = location;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, activity.preferences.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, activity.preferences.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, activity.getString(R.string.app_view_uid));

        // With a null location only the three account fields are sent. Coordinates are written
        // with String.valueOf on the doubles, so 12.5 becomes "12.5".
        if (location != null)
        {
            params.put("driver_lat", String.valueOf(location.getLatitude()));
            params.put("driver_lng", String.valueOf(location.getLongitude()));
        }
        return params;
    }
}
