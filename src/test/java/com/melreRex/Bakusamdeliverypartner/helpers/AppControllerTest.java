/*
 * Checks the retry rule in two ways. A local HttpServer answers 401 to every request and counts
 * them, while a StringRequest queued through AppController is pumped until its error listener
 * fires. Then a LongTimeoutPolicy is asked to retry directly, to count how many retries it allows.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The retry rule of the requests that AppController queues: a failure is asked once more, then
 * reaches the request's error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void failedRequestIsAskedOnceMoreThenFails() throws Exception {
        // a server that refuses each request as unauthorised
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            // The declared length of 2 matches the two bytes of "{}" written next.
            exchange.sendResponseHeaders(401, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            // A one-element array lets the error lambda store the error it receives.
            VolleyError[] failed = new VolleyError[1];
            StringRequest request = new StringRequest(Request.Method.GET, "http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    response -> { }, error -> failed[0] = error);
            AppController.getInstance().addToRequestQueue(request, "retry");
            TestServer.pumpUntil(() -> failed[0] != null);
            assertTrue(failed[0] instanceof AuthFailureError);
            // 2 asks means the first request plus exactly one retry before the error reached the
            // listener.
            assertEquals(2, asked.get());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound for later
            // tests.
            server.stop(0);
        }

        // the one-hour policy keeps the same rule
        LongTimeoutPolicy policy = new LongTimeoutPolicy(AppController.getInstance());
        policy.retry(new TimeoutError());
        // The first retry is allowed; the second throws the same error type, so the policy also
        // permits one retry.
        assertThrows(TimeoutError.class, () -> policy.retry(new TimeoutError()));
    }
}
