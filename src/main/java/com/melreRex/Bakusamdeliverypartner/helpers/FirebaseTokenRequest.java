package com.melreRex.Bakusamdeliverypartner.helpers;

import com.melreRex.Bakusamdeliverypartner.R;
import c.a.a.a.o;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the messaging token for the logged-in user; the form fields are built when the request
 * runs, so they pick up the stored token and language at send time.
 */
class FirebaseTokenRequest extends o {
    final FirebaseMessagingService service;
    final String firebaseToken;
    FirebaseTokenRequest(FirebaseMessagingService service, int method, String url, b_2 responseListener, a_2 errorListener, String firebaseToken) {
        super(method, url, responseListener, errorListener);
        this.service = service;
        this.firebaseToken = firebaseToken;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, service.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, service.prefs.getLanguage());
        // Captured when the request is built, unlike the session token above, which is read from
        // preferences at send time.
        params.put("firebase_token", firebaseToken);
        params.put(AppUtils.KEY_APP_VIEW_UID, service.getString(R.string.app_view_uid));
        return params;
    }
}
