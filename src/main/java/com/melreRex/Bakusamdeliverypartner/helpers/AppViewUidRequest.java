/*
 * Volley string request whose form body carries the user token, the resolved language and the app
 * view uid from string resources. All three are read when Volley asks for the parameters, not when
 * the request is built.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;

import com.melreRex.Bakusamdeliverypartner.R;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

public final class AppViewUidRequest extends StringRequest {
    final AppPreferences prefs;
    final Context context;

    public AppViewUidRequest(int method, String url, Listener responseListener, ErrorListener errorListener, AppPreferences prefs, Context context) {
        super(method, url, responseListener, errorListener);
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, prefs.getUserToken());
        // getLanguage only ever returns "en" or "in" and falls back to "in".
        params.put(AppUtils.KEY_LANGUAGE, prefs.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, context.getString(R.string.app_view_uid));
        return params;
    }
}
