/*
 * Volley error listener for the token refresh request that only logs the error under
 * FirebaseMessagingService's tag. Each message is prefixed with "refresh_token" and
 * AppUtils.LOG_ERROR.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

class TokenErrorListener implements com.android.volley.Response.ErrorListener {
    final FirebaseMessagingService messagingService;

    TokenErrorListener(FirebaseMessagingService service) {
        messagingService = service;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String message = String.format("[%s][%s] %s", "refresh_token", AppUtils.LOG_ERROR, error.getMessage());
        Log.e(FirebaseMessagingService.getTag(), message);
    }
}
