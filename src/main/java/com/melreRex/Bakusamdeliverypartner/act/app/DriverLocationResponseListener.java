package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

/**
 * Only logs the server reply to a driver location update.
 */
class DriverLocationResponseListener implements c.a.a.s.b_2<String>
{
    final AppViewActivity activity;

    DriverLocationResponseListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "update_account_driver_location", AppUtils.LOG_DEBUG, response));
    }
}
