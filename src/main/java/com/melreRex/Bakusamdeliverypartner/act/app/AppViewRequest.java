/*
 * Volley string request that sends the language, the activity's current viewUid under view_uid,
 * the user token and the app_view_uid resource string as form parameters. The values are read when
 * Volley builds the body, so they reflect the activity's state at that moment rather than at
 * construction.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class AppViewRequest extends com.android.volley.toolbox.StringRequest
{
    final AppViewActivity activity;

    AppViewRequest(AppViewActivity activity, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_LANGUAGE, activity.preferences.getLanguage());
        params.put("view_uid", activity.viewUid);
        params.put(AppUtils.KEY_TOKEN, activity.preferences.getUserToken());
        params.put(AppUtils.KEY_APP_VIEW_UID, activity.getString(R.string.app_view_uid));
        return params;
    }
}
