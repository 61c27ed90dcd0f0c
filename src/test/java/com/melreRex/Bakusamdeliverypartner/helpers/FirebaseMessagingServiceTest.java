/*
 * Saves a login, adds a finished-request listener to AppController's Volley queue, then calls
 * onNewToken on a service built by Robolectric and pumps the test server until a request finishes.
 * The first finished request must go to URL_REFRESH_TOKEN, with a form body carrying both the new
 * push token and the saved user token.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melreRex.Bakusamdeliverypartner.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * A new push token goes to the server for the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    @Test
    public void onNewTokenPostsTheToken() throws Exception {
        TestServer.start();
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin("user-token-1");
        // Reached through ReflectionHelpers, so the call works whatever the method's visibility.
        // The listener is attached before onNewToken, so the post cannot finish unseen.
        RequestQueue queue = ReflectionHelpers.callInstanceMethod(AppController.getInstance(), "getRequestQueue");
        List<Request<?>> sent = new ArrayList<>();
        queue.addRequestFinishedListener(sent::add);
        // setupService creates the service and runs its onCreate before onNewToken is called.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("push-token-1");
        TestServer.pumpUntil(() -> !sent.isEmpty());

        assertEquals(AppUtils.URL_REFRESH_TOKEN, sent.get(0).getUrl());
        String body = new String(sent.get(0).getBody());
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(body, body.contains("firebase_token=push-token-1") && body.contains("token=user-token-1"));
    }
}
