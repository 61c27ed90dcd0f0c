/*
 * Robolectric tests that start AppViewActivity through the shared start helper against TestServer,
 * with a user logged in before each test. They check the logged-in work of the activity: storing a
 * bearer token, showing a pending order, opening a review screen, sending the driver's location,
 * showing a popup, the balance header, and toasts for error answers. Two static helpers read back
 * the effects. started drains the application's queue of started intents and keeps only those for
 * one class. locationLogs counts the activity's log lines about location sends. Tests wait with
 * TestServer.pumpUntil on conditions that the server's answers make true.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import static com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.act.AccountBalanceAct;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordgivrevact;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's extras for the data's logged-in user: bearer token, pending order, review
 * check, driver location, popup, balance header, and the error answers of the order checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppViewExtrasTest {
    /**
     * Preferences built on the application in logIn before each test; tests read and change the
     * stored login and token through it.
     */
    private AppPreferences preferences;

    @Before
    public void logIn() {
        preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // Saved before any start, so each test's first start finds a logged-in user; tests needing
        // a guest or another user log out or save again before their own start.
        preferences.saveLogin("user-token-1");
    }

    /** Adds the activities started so far of the given class to found; returns found. */
    static List<Intent> started(Class<?> target, List<Intent> found) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so a later call sees only
        // launches made since; intents of other classes are discarded, not kept for later calls.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                found.add(intent);
            }
        }
        // Returns the list it was given, so a caller can gather matches over many polls, as the
        // review test does inside pumpUntil.
        return found;
    }

    /** How many driver location answers that hold text the activity logged. */
    static long locationLogs(String text) {
        // Only entries naming update_account_driver_location count; an empty text matches every
        // such entry, which the location test uses to count all sends.
        return ShadowLog.getLogsForTag(AppViewActivity.getLogTag()).stream()
                .filter(item -> item.msg.contains("update_account_driver_location") && item.msg.contains(text)).count();
    }

    @Test
    public void loggedInStartFetchesAndStoresABearerToken() {
        start();
        // Only the prefix is checked, since the rest of the token is not fixed by this test.
        TestServer.pumpUntil(() -> preferences.getBearerToken() != null);
        assertTrue(preferences.getBearerToken().startsWith("bearer-1-"));
    }

    @Test
    public void pendingOrderShowsTheButtonAndATapOpensTheOrder() {
        start();
        TestServer.pumpUntil(() -> preferences.getBearerToken() != null);
        // The first start stores the bearer token; this second start, made once the token exists,
        // is the one whose pending order check is watched.
        AppViewActivity activity = start();
        TestServer.pumpUntil(() -> activity.pendingOrderButton.getVisibility() == View.VISIBLE);
        // Drains launches made so far, so the list taken after the tap holds only the tap's
        // intent.
        started(ordetact.class, new ArrayList<>());

        activity.pendingOrderButton.performClick();
        List<Intent> orders = started(ordetact.class, new ArrayList<>());
        assertEquals(1, orders.size());
        assertEquals("ORD-1001", orders.get(0).getStringExtra(AppUtils.EXTRA_UNIQUE_ID));
        assertEquals(View.GONE, activity.pendingOrderButton.getVisibility());
    }

    @Test
    public void reviewCheckStartsTheReviewScreenOncePerOrder() {
        List<Intent> reviews = new ArrayList<>();
        start();
        // Each poll appends new review launches to reviews, so nothing started between polls is
        // lost.
        TestServer.pumpUntil(() -> !started(ordgivrevact.class, reviews).isEmpty());
        // Runs queued main-thread work, so a repeated review launch would show up in the next call
        // to started.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (Intent intent : started(ordgivrevact.class, reviews)) {
            ids.add(intent.getStringExtra(AppUtils.EXTRA_UNIQUE_ID));
        }
        // A single id shows the review screen was started once for that order and not again.
        assertEquals(Arrays.asList("ORD-1003"), ids);
    }

    @Test
    public void anActiveDriversStartSendsThePlatformLocationEveryDurationAndAGuestsNone() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.25);
        fix.setLongitude(106.85);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The fix is set before any start so every location read returns it; the guest start must
        // leave the location loop inactive.
        preferences.logout();
        start();
        assertFalse(preferences.isUpdateLocationActive());

        // user-token-1 is an active driver (driver_status 2)
        preferences.saveLogin("user-token-1");
        start();
        TestServer.pumpUntil(() -> locationLogs("\"driver_lat\":-6.25,\"driver_lng\":106.85") > 0);

        fix.setLatitude(-6.3);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Advances the main looper by the update duration read as seconds, so the loop's next send
        // reads the moved fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(preferences.getUpdateLocationDuration()));
        // The trailing comma makes the match end at the latitude field, so a value such as -6.35
        // would not count.
        TestServer.pumpUntil(() -> locationLogs("\"driver_lat\":-6.3,") > 0);
        // the guest's start sent none, and the driver's runs one loop
        assertEquals(2, locationLogs(""));
    }

    @Test
    public void popupShowsAndATapOpensItsItem() {
        start();
        // The popup is the newest dialog that start has shown.
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Waits until the popup's loader is gone, so its content has arrived before the image is
        // tapped.
        TestServer.pumpUntil(() -> popup.findViewById(R.id.popup_loader).getVisibility() == View.GONE);

        popup.findViewById(R.id.popup_image).performClick();
        assertFalse(popup.isShowing());
        List<Intent> items = started(ItmVActivity.class, new ArrayList<>());
        assertEquals("itm-2", items.get(0).getStringExtra(AppUtils.EXTRA_VIEW_UID));
        assertTrue(items.get(0).getBooleanExtra(AppUtils.EXTRA_CLOSE_ON_DONE, false));
    }

    @Test
    public void balanceHeaderOpensTheBalanceAndTheTopUp() {
        AppViewActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.balance_header).getVisibility());
        TextView balance = activity.findViewById(R.id.balance_text);
        // The dot in the pattern matches any single character, so the amount passes with either
        // grouping separator.
        assertTrue(balance.getText().toString().matches("Rp 125.000"));

        balance.performClick();
        assertEquals(1, started(AccountBalanceAct.class, new ArrayList<>()).size());
        activity.findViewById(R.id.top_up).performClick();
        // Runs the pending fragment transaction so the top-up fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("balance_topup"));
    }

    @Test
    public void errorAnswersOfTheOrderChecksShowTheirMessage() {
        // An expired token is stored directly, so the order checks get the unauthenticated answer.
        preferences.setBearerToken("bearer-expired");
        start();
        TestServer.pumpUntil(() -> ShadowToast.showedToast("Unauthenticated"));

        // A second start with an unknown login token must show the other error message.
        preferences.saveLogin("user-token-unknown");
        start();
        TestServer.pumpUntil(() -> ShadowToast.showedToast("Invalid or missing token"));
    }
}
