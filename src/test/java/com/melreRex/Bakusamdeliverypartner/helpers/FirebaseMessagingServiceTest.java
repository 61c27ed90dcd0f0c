package com.melreRex.Bakusamdeliverypartner.helpers;

import com.melreRex.Bakusamdeliverypartner.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/**
 * A new push token goes to the server for the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    @Test
    public void onNewTokenPostsTheToken() {
        TestServer.start();
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin("user-token-1");
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("push-token-1");
        TestServer.pumpUntil(() -> "push-token-1".equals(AppServer.pushToken("1")));
    }
}
