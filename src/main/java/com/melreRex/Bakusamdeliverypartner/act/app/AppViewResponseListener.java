/*
 * Handles a successful view_app response. It logs the response, stores the raw text in
 * preferences, and then passes it to the activity's handler with the isRefresh flag fixed at
 * construction.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class AppViewResponseListener implements com.android.volley.Response.Listener<String>
{
    final AppViewActivity activity;
    final boolean isRefresh;

    AppViewResponseListener(AppViewActivity activity, boolean isRefresh)
    {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "view_app", AppUtils.LOG_RESPONSE, response));
        activity.preferences.setAppViewResponse(response);
        activity.handleAppViewResponse(response, "view_app", isRefresh);

        // Request a bearer token when logged in without one
        if (activity.preferences.isLoggedIn() && activity.preferences.getBearerToken() == null)
        {
            // Runs only after the response has been stored and handled. It passes the activity's
            // appViewRequest and false to the shared refresh helper.
            AppUtils.refreshBearerToken(activity, activity.preferences, activity.appViewRequest, AppViewActivity.getLogTag(), false);
        }
    }
}
