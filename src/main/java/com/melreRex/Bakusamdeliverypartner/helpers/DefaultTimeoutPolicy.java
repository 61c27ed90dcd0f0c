package com.melreRex.Bakusamdeliverypartner.helpers;

import c.a.a.u;
import c.a.a.x;

/**
 * Request policy identical in values to ShortTimeoutPolicy: 60000 ms timeout and a retry count of
 * 1.
 */
class DefaultTimeoutPolicy implements u {
    @SuppressWarnings("unused")
    final AppController appController;

    DefaultTimeoutPolicy(AppController app) {
        appController = app;
    }

    @Override
    public int a() {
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
