package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import c.a.a.x;

import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

/**
 * Logs a failed app view request under the view_app tag.
 */
class AppViewErrorListener implements c.a.a.s.a_2
{
    final AppViewActivity activity;

    AppViewErrorListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(x error)
    {
        Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "view_app", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
