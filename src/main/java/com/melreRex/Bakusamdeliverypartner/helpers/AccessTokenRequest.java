package com.melreRex.Bakusamdeliverypartner.helpers;

import c.a.a.a.o;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-posts the stored user token as access_token; before login that value is "-".
 */
final class AccessTokenRequest extends o {
    final AppPreferences preferences;
    AccessTokenRequest(int method, String url, b_2 responseListener, a_2 errorListener, AppPreferences preferences) {
        super(method, url, responseListener, errorListener);
        this.preferences = preferences;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", preferences.getUserToken());
        return params;
    }
}
