package com.melreRex.Bakusamdeliverypartner.helpers;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Request policy identical in values to ShortTimeoutPolicy: 60000 ms timeout and a retry count of
 * 1.
 */
class DefaultTimeoutPolicy implements RetryPolicy {
    @SuppressWarnings("unused")
    final AppController appController;

    DefaultTimeoutPolicy(AppController app) {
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
