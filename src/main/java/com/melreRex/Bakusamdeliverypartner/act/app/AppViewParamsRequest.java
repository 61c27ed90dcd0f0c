/*
 * Volley string request whose form parameters are built from the activity's preferences and
 * resources when Volley asks for the body. It sends the user token, the language, the app_view_uid
 * string and the app_type integer written as its decimal string. The activity reference exists
 * only to reach those values; the caller supplies the method, URL and listeners.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class AppViewParamsRequest extends com.android.volley.toolbox.StringRequest
{
    final AppViewActivity activity;

    AppViewParamsRequest(AppViewActivity activity, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, activity.preferences.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, activity.preferences.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, activity.getString(R.string.app_view_uid));
        params.put(AppUtils.KEY_APP_TYPE, String.valueOf(activity.getResources().getInteger(R.integer.app_type)));
        return params;
    }
}
