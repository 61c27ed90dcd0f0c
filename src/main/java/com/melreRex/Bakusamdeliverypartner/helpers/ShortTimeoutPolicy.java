/*
 * Volley retry policy with a 60000 ms timeout that always reports a retry count of 1. Its retry
 * never throws, so this policy never hands an error back itself.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

class ShortTimeoutPolicy implements RetryPolicy {
    @SuppressWarnings("unused")
    final AppController appController;

    ShortTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int getCurrentTimeout() {
        return 60000;
    }

    @Override
    public void retry(VolleyError volleyError) {
    }

    @Override
    public int getCurrentRetryCount() {
        return 1;
    }
}
