/*
 * Volley error callback for the partner info request; it writes the endpoint name, the error
 * marker and the error message to the log under the app's tag.
 */
package com.melreRex.Bakusamdeliverypartner.act.partner;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Only logs the failure; the screen stays empty.
 */
class PartnerInfoErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_partner", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
