/*
 * Volley POST for the balance screen that sends the user token, language and app view uid as form
 * parameters, read from the owning activity.
 */
package com.melreRex.Bakusamdeliverypartner.act.act;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request for the balance and transactions of the session's account in this app.
 */
class AccountBalanceRequest extends StringRequest
{
    /**
     * Its prefs must be set before the request is queued, as onCreate does.
     */
    final AccountBalanceAct activity;

    AccountBalanceRequest(AccountBalanceAct activity, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        // Values are read when Volley builds the body, not when the request is made.
        params.put(AppUtils.KEY_TOKEN, activity.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, activity.prefs.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, activity.getString(R.string.app_view_uid));
        return params;
    }
}
