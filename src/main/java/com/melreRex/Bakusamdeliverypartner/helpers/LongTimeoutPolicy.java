package com.melreRex.Bakusamdeliverypartner.helpers;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Request policy with a 3600000 ms timeout (one hour) and a retry count of 1, for very long
 * requests.
 */
class LongTimeoutPolicy implements RetryPolicy {
    @SuppressWarnings("unused")
    final AppController appController;
    private boolean retried;

    LongTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int getCurrentTimeout() {
        return 3600000;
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
