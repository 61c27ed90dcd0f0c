/*
 * Tests the settings and balance screens against the local test server. setUp starts the server,
 * logs in with user-token-4 and saves English as the default with both language flags. Picking the
 * other language recreates the settings screen in that locale and saves the code. The next
 * request, from the balance screen, is caught by a finished-request listener on the app's Volley
 * queue, and its body must carry the code. Logout must clear the login, token and bearer token and
 * finish the screen. The balance screen must show the server's total and its two transactions.
 */
package com.melreRex.Bakusamdeliverypartner.act.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The account screens: the language choice and logout in the settings (opened by the CTA type 14),
 * and the balance with its transactions (opened from the balance header).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppPreferences prefs;

    @Before
    public void setUp() {
        TestServer.start();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.saveLogin("user-token-4");
        // the app view saves the app's language flags: this app has both
        prefs.saveHlDefault("en", 1, 1);
    }

    @Test
    public void otherLanguageIsKeptAndNextRequestCarriesIt() throws Exception {
        ActivityController<AccountSettingAct> settings = Robolectric.buildActivity(AccountSettingAct.class).setup();
        // The screen starts on the saved default, en.
        assertEquals("en", settings.get().getAccountSettings().language);
        ((RadioButton) settings.get().findViewById(R.id.language_in)).performClick();
        // the screen is recreated in the new locale
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("in", prefs.getLanguage());
        // The resources' first locale must match the saved code.
        assertEquals(new Locale("in"), settings.get().getResources().getConfiguration().getLocales().get(0));
        assertTrue(((RadioButton) settings.get().findViewById(R.id.language_in)).isChecked());

        // The queue getter is reached by reflection, as in TestServer.holdingRequests. The
        // listener records each request once it finishes, so its body can be read afterwards.
        RequestQueue queue = ReflectionHelpers.callInstanceMethod(AppController.getInstance(), "getRequestQueue");
        List<Request<?>> sent = new ArrayList<>();
        queue.addRequestFinishedListener(sent::add);
        // Setting up the balance screen sends a request, and the first finished one is checked for
        // the language parameter.
        Robolectric.buildActivity(AccountBalanceAct.class).setup();
        TestServer.pumpUntil(() -> !sent.isEmpty());
        assertTrue(new String(sent.get(0).getBody()).contains("language=in"));
    }

    @Test
    public void logoutClearsSession() {
        // A bearer token is set first, so its removal by logout can be seen.
        prefs.setBearerToken("bearer");
        AccountSettingAct activity = Robolectric.buildActivity(AccountSettingAct.class).setup().get();
        View logout = activity.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();

        assertFalse(prefs.isLoggedIn());
        // After logout the user token reads as "-" rather than null.
        assertEquals("-", prefs.getUserToken());
        assertNull(prefs.getBearerToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void balanceListsServerTransactions() {
        // Fixes the language to en, so the formatted amounts checked below are the en forms.
        prefs.setLanguage("en");
        AccountBalanceAct activity = Robolectric.buildActivity(AccountBalanceAct.class).setup().get();
        ListView list = activity.findViewById(R.id.transaction_list);
        // The adapter is set only once the transactions answer is handled, so its presence ends
        // the wait.
        TestServer.pumpUntil(() -> list.getAdapter() != null);

        assertEquals("Balance: Rp 21,500", ((TextView) activity.findViewById(R.id.balance)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // getView(1, null, list) builds the second row directly, without a layout pass.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Service fee", ((TextView) row.findViewById(R.id.detail_note)).getText().toString());
        assertEquals("Rp 1,500", ((TextView) row.findViewById(R.id.detail_amount)).getText().toString());
    }
}
