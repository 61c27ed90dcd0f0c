/*
 * Success callback for the update_account_driver_location request. It only logs the raw response
 * at debug level; it neither parses it nor updates activity state.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class DriverLocationResponseListener implements com.android.volley.Response.Listener<String>
{
    final AppViewActivity activity;

    DriverLocationResponseListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "update_account_driver_location", AppUtils.LOG_RESPONSE, response));
    }
}
