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
    private boolean retried;

    DefaultTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int getCurrentTimeout() {
        return 60000;
    }

    /**
     * The first error is retried once; the next is thrown, which hands it to the request's error
     * listener.
     */
    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        if (retried) {
            throw volleyError;
        }
        retried = true;
    }

    @Override
    public int getCurrentRetryCount() {
        return 1;
    }
}
