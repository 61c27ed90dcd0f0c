/*
 * Volley error callback for the update_account_driver_location request. It only logs the error
 * message under the activity's tag, so a failed location upload is neither retried nor shown to
 * the user.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class DriverLocationErrorListener implements com.android.volley.Response.ErrorListener
{
    final AppViewActivity activity;

    DriverLocationErrorListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "update_account_driver_location", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
