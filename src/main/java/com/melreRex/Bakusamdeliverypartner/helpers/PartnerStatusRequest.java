/*
 * Volley string request that sends a partner status value to the server, with the user token, the
 * resolved language and the app view uid as form fields.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;

import com.melreRex.Bakusamdeliverypartner.R;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

final class PartnerStatusRequest extends StringRequest {
    final AppPreferences prefs;
    final int status;
    final Context context;

    PartnerStatusRequest(int method, String url, Listener responseListener, ErrorListener errorListener, AppPreferences prefs, int status, Context context) {
        super(method, url, responseListener, errorListener);
        this.prefs = prefs;
        this.status = status;
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The token falls back to "-" when nobody is logged in.
        params.put(AppUtils.KEY_TOKEN, prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, prefs.getLanguage());
        // The status is sent as decimal text, so 1 becomes "1"; Volley form-encodes all the fields
        // together.
        params.put("partner_status", String.valueOf(status));
        params.put(AppUtils.KEY_APP_VIEW_UID, context.getString(R.string.app_view_uid));
        return params;
    }
}
