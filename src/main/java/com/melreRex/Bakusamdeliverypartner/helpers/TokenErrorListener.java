package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

/**
 * Error callback for the token refresh request. It only logs the error and does not retry.
 */
class TokenErrorListener implements c.a.a.s.a_2 {
    final FirebaseMessagingService messagingService;

    TokenErrorListener(FirebaseMessagingService service) {
        messagingService = service;
    }

    @Override
    public void onErrorResponse(c.a.a.x error) {
        // Log format is "[refresh_token][<label>] <message>". The message may be null if the error
        // has none.
        String message = String.format("[%s][%s] %s", "refresh_token", AppUtils.requestLabel, error.getMessage());
        Log.e(FirebaseMessagingService.getTag(), message);
    }
}
