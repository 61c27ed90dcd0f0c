/*
 * Volley error callback for the view_app request that only logs the error message under the
 * activity's log tag with a view_app prefix; it changes no state.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class AppViewErrorListener implements com.android.volley.Response.ErrorListener
{
    final AppViewActivity activity;

    AppViewErrorListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "view_app", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
