/*
 * Volley error callback that the driver screens build with an endpoint name; it writes that name,
 * the error marker and the error message to the log, and nothing reaches the user.
 */
package com.melreRex.Bakusamdeliverypartner.act.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Only logs a failed driver request under its endpoint name.
 */
class DriverErrorListener implements Response.ErrorListener {
    /**
     * Endpoint name placed first in the log line, such as load_account_driver or
     * update_account_driver as passed by the two driver activities.
     */
    final String tag;

    DriverErrorListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, error.getMessage()));
    }
}
