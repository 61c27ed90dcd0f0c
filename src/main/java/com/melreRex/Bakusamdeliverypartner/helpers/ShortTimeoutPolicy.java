package com.melreRex.Bakusamdeliverypartner.helpers;

import c.a.a.u;
import c.a.a.x;

/**
 * Request policy with a 60000 ms timeout and a retry count of 1. The error hook does nothing.
 */
class ShortTimeoutPolicy implements u {
    @SuppressWarnings("unused")
    final AppController appController;

    ShortTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int a() {
        // Timeout in milliseconds, i.e. 60 seconds.
        return 60000;
    }

    @Override
    public void a(x volleyError) {
    }

    @Override
    public int b() {
        return 1;
    }
}
