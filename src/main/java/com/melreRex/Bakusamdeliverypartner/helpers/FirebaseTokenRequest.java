/*
 * Volley string request that sends a Firebase messaging token to the server, together with the
 * user token, the language and the app view uid. The user values come from the service's prefs
 * field and the uid from its string resources, all read when Volley builds the body.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import com.melreRex.Bakusamdeliverypartner.R;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

class FirebaseTokenRequest extends StringRequest {
    final FirebaseMessagingService service;
    final String firebaseToken;
    FirebaseTokenRequest(FirebaseMessagingService service, int method, String url, Listener responseListener, ErrorListener errorListener, String firebaseToken) {
        super(method, url, responseListener, errorListener);
        this.service = service;
        this.firebaseToken = firebaseToken;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, service.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, service.prefs.getLanguage());
        // The Firebase token is fixed when the request is built, while the other values are read
        // from preferences each time.
        params.put("firebase_token", firebaseToken);
        params.put(AppUtils.KEY_APP_VIEW_UID, service.getString(R.string.app_view_uid));
        return params;
    }
}
