/*
 * Volley error listener that only logs the failure under the given tag with a load_bearer_token
 * prefix; it changes no state and starts no retry.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

final class BearerTokenErrorListener implements ErrorListener {
    final String tag;
    BearerTokenErrorListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(tag, String.format("[%s][%s] %s", "load_bearer_token", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
