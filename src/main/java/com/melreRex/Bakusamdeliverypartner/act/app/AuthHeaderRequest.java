/*
 * Volley string request that attaches a JSON Accept header, a Bearer Authorization header built
 * from the stored token, and Accept-Language from preferences.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import java.util.HashMap;
import java.util.Map;

class AuthHeaderRequest extends com.android.volley.toolbox.StringRequest
{
    final AppViewActivity activity;

    AuthHeaderRequest(AppViewActivity activity, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // Builds a fresh map on each call, so the request carries only these three headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", activity.preferences.getBearerToken()));
        headers.put("Accept-Language", activity.preferences.getLanguage());
        return headers;
    }
}
