package com.melreRex.Bakusamdeliverypartner.helpers;

/**
 * Success callback for the token refresh request. The response body is ignored.
 */
class TokenResponseListener implements c.a.a.s.b_2<String> {
    @SuppressWarnings("unused")
    final FirebaseMessagingService messagingService;

    TokenResponseListener(FirebaseMessagingService service) {
        messagingService = service;
    }

    @Override
    public void onResponse(String response) {
    }
}
