/*
 * Volley error listener for the account profile load; it logs the message under the shared
 * AppUtils tag and changes nothing else.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

final class ProfileErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_profile", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
