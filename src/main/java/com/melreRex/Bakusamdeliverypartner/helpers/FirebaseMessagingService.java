package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push messages: a new token is sent to the server, and a message makes the open
 * conversation (or, for data type "order", the open order) reload.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String TAG = "firebase_messaging";
    AppPreferences prefs;

    static String getTag() {
        return TAG;
    }

    @Override
    public void onNewToken(String token) {
        // Preferences are read again for each new token.
        prefs = new AppPreferences(this);
        // Without a connection the new token is not sent from here.
        if (AppUtils.isNetworkAvailable(this)) {
            StringRequest tokenRequest = new FirebaseTokenRequest(this, Request.Method.POST, AppUtils.URL_REFRESH_TOKEN,
                    new TokenResponseListener(this), new TokenErrorListener(this), token);
            AppController.getInstance().addToRequestQueue(tokenRequest, "refresh_token");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only data type "order" refreshes the order. Any other type, or none at all, refreshes
        // the messages.
        sendBroadcast(new Intent("order".equals(message.getData().get("type")) ?
                AppUtils.ACTION_REFRESH_ORDER : AppUtils.ACTION_REFRESH_MESSAGES));
    }
}
