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

    LongTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int getCurrentTimeout() {
        return 3600000;
    }

    @Override
    public void retry(VolleyError volleyError) {
    }

    @Override
    public int getCurrentRetryCount() {
        return 1;
    }
}
