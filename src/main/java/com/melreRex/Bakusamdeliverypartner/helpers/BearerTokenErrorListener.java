package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

import c.a.a.x;
import c.a.a.s.a_2;

/**
 * Logs only; the stored token and the activity are left as they are.
 */
final class BearerTokenErrorListener implements a_2 {
    final String tag;
    BearerTokenErrorListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(x error) {
        Log.e(tag, String.format("[%s][%s] %s", "load_bearer_token", AppUtils.LABEL_ERROR, error.getMessage()));
    }
}
