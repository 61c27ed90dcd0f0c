package com.melreRex.Bakusamdeliverypartner.act.app;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the app view named by the activity's viewUid, along with the language, user token and
 * app view uid.
 */
class AppViewRequest extends c.a.a.a.o
{
    final AppViewActivity activity;

    AppViewRequest(AppViewActivity activity, int method, String url, c.a.a.s.b_2 responseListener, c.a.a.s.a_2 errorListener)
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
