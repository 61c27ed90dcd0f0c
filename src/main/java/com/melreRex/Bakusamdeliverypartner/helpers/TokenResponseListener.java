/*
 * Success listener for the token refresh request that ignores the response body; the stored
 * service is never read.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

class TokenResponseListener implements com.android.volley.Response.Listener<String> {
    @SuppressWarnings("unused")
    final FirebaseMessagingService messagingService;

    TokenResponseListener(FirebaseMessagingService service) {
        messagingService = service;
    }

    @Override
    public void onResponse(String response) {
    }
}
