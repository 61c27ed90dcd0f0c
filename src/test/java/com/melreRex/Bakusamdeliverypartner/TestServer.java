package com.melreRex.Bakusamdeliverypartner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

/**
 * Test side of the replacement server: starts it once in this JVM, and pumps the main looper
 * (which Robolectric keeps paused) until a Volley answer has been handled.
 */
public final class TestServer {
    private TestServer() {
    }

    /**
     * Starts the server on the port of the app's one base address.
     */
    public static void start() {
        AppServer.start(URI.create(AppUtils.BASE_URL).getPort(), AppServer.DEFAULT_DATA);
    }

    /**
     * Idles the main looper until the condition holds; fails after ten seconds.
     */
    public static void pumpUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
