package com.melreRex.Bakusamdeliverypartner.helpers;

import c.a.a.u;
import c.a.a.x;

/**
 * Request policy with a 3600000 ms timeout (one hour) and a retry count of 1, for very long
 * requests.
 */
class LongTimeoutPolicy implements u {
    @SuppressWarnings("unused")
    final AppController appController;

    LongTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int a() {
        return 3600000;
    }

    @Override
    public void a(x volleyError) {
    }

    @Override
    public int b() {
        return 1;
    }
}
