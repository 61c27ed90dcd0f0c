/*
 * Volley error callback for the check_review request. It writes the error message to the error log
 * under the activity's tag with a check_review prefix and does nothing else, so a failed check is
 * not shown to the user.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class CheckReviewErrorListener implements com.android.volley.Response.ErrorListener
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
    public void onErrorResponse(VolleyError error)
    {
        Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "check_review", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
