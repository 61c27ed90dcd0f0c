package com.melreRex.Bakusamdeliverypartner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.lang.reflect.Method;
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
        // The port comes from BASE_URL; URI.getPort() returns -1 when the address names no port.
        AppServer.start(URI.create(AppUtils.BASE_URL).getPort(), AppServer.DEFAULT_DATA);
    }

    /**
     * Runs the steps while the app's request queue sends nothing, so that no answer can arrive
     * before they end (a screen left while its request is on its way); then sends what is queued.
     */
    public static void holdingRequests(Runnable steps) {
        try {
            // getRequestQueue is not accessible from here, so it is reached by reflection.
            Method queue = AppController.class.getDeclaredMethod("getRequestQueue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.invoke(AppController.getInstance());
            // A stopped queue keeps its requests and sends none until it is started again.
            requests.stop();
            try {
                steps.run();
            } finally {
                // Restarted in finally, so a failing step does not leave later requests
                // unanswered.
                requests.start();
            }
        } catch (ReflectiveOperationException e) {
            // A missing or changed getRequestQueue fails the test instead of skipping the hold.
            throw new AssertionError(e);
        }
    }

    /**
     * Idles the main looper until the condition holds; fails after ten seconds.
     */
    public static void pumpUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Volley delivers its answers on the main looper, and idle() runs what has been posted
            // there.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                // The short sleep lets the network thread and the server work between pumps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
