/*
 * Volley error listener for the partner account update; it logs under the AppUtils tag with an
 * update_account_partner prefix and does not tell the user.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

final class UpdateAccountErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "update_account_partner", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
