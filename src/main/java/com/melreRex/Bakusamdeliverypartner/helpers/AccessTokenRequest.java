/*
 * Volley string request whose form body has a single field, "access_token", holding the stored
 * user token; the token is read from AppPreferences when Volley asks for the parameters.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

final class AccessTokenRequest extends StringRequest {
    final AppPreferences preferences;
    AccessTokenRequest(int method, String url, Listener responseListener, ErrorListener errorListener, AppPreferences preferences) {
        super(method, url, responseListener, errorListener);
        this.preferences = preferences;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getUserToken returns "-" when no token was saved, so a request sent while logged out
        // still carries this key.
        params.put("access_token", preferences.getUserToken());
        return params;
    }
}
