package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import c.a.a.x;

import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

/**
 * Only logs a failed driver location update; nothing is retried or shown.
 */
class DriverLocationErrorListener implements c.a.a.s.a_2
{
    final AppViewActivity activity;

    DriverLocationErrorListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(x error)
    {
        Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "update_account_driver_location", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
