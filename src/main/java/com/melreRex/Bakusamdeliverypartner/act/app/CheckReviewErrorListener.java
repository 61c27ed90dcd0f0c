package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import c.a.a.x;

import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

/**
 * Logs a failed review check under the check_review tag; nothing is shown to the user.
 */
class CheckReviewErrorListener implements c.a.a.s.a_2
{
    final AppViewActivity activity;

    /**
     * Instantiates a new Error Listener.
     */
    CheckReviewErrorListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(x error)
    {
        Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "check_review", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
