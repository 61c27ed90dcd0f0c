/*
 * Calls AppUtils.openContact in two ways: with hand-built ContactItems, whose type picks the
 * action, and by tapping rows of the CTA tab in AppViewActivity. For the tab, the test logs in
 * with tokens the test server knows; which branch runs depends on the profile it loads. Before
 * each test the server starts with the premium tier on, and after each test the tier is switched
 * off so the next test starts unpaid. startApp waits for the app answer, and tapCta shows the
 * fifth tab and clicks a row's button. started pumps until a given screen's intent appears, while
 * balanceShown and send drive the balance sheets found by fragment tag.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.act.AccountSettingAct;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.act.app.SearchAct;
import com.melreRex.Bakusamdeliverypartner.act.driver.DriverInfoActivity;
import com.melreRex.Bakusamdeliverypartner.act.driver.DriverRegisterActivity;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.act.item.itdca;
import com.melreRex.Bakusamdeliverypartner.act.item.itdcaaac;
import com.melreRex.Bakusamdeliverypartner.act.partner.PartnerInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.admin.info.AdminInfoFragment;
import app.model.ContactItem;
import stubs.server.AppServer;

/**
 * The contact actions of AppUtils.openContact, most of them from the rows of the server's CTA
 * component (a premium-only tab): platform intents, balance sheets, the driver and partner
 * branches, the app's own screens, and an error answer of load_account_profile.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenContactTest {
    // rows of the CTA component in stubs/server-data.json
    private static final int TOPUP_ROW = 4;
    private static final int DRIVER_ROW = 5;
    private static final int PARTNER_ROW = 6;

    @Before
    public void premium() {
        TestServer.start();
        // Premium on, so the CTA tab and its rows exist for tapCta.
        AppServer.setPremiumTier(true, false, false, false);
    }

    @After
    public void unpaid() {
        AppServer.setPremiumTier(false, false, false, false);
    }

    @Test
    public void platformTypesStartIntentWithValue() {
        // A bare Activity is enough, because types 0 to 7 only start platform intents.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Indexed by type: 2 dials, 3 sends to, and every other type in 0 to 7 views.
        String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_DIAL, Intent.ACTION_SENDTO,
                Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        for (int type = 0; type < 8; type++) {
            // Type 7 gets a full https link and the others a short value. The assertion only needs
            // the intent data to end with the value, whatever prefix the action adds.
            ContactItem contact = contact(type, type == 7 ? "https://example.com/menu" : "kitchen" + type);
            AppUtils.openContact(activity, contact, new AppPreferences(activity), null, null);
            // Removes the intent just recorded, so each pass checks only its own type.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[type], intent.getAction());
            assertTrue(intent.getDataString(), intent.getDataString().endsWith(contact.value));
        }
    }

    @Test
    public void topUpAndWithdrawSheetsShowBalanceAndChangeIt() {
        AppViewActivity activity = startApp("user-token-1");
        tapCta(activity, TOPUP_ROW);
        // The user starts at 125000. Topping up 5000 makes the withdraw sheet show 130000, and
        // withdrawing 5000 brings it back to 125000, which the reopened top-up sheet confirms.
        send(activity, "balance_topup", "Rp 125000", "5000");
        // Type 9 opens the withdraw sheet directly, with no row tap.
        AppUtils.openContact(activity, contact(9, null), new AppPreferences(activity), null, null);
        send(activity, "balance_withdraw", "Rp 130000", "5000");
        tapCta(activity, TOPUP_ROW);
        assertEquals("Rp 125000", balanceShown(activity, "balance_topup"));
    }

    @Test
    public void driverBranchFollowsStatusAndPremium() {
        AppViewActivity driver = startApp("user-token-1");
        tapCta(driver, DRIVER_ROW);
        // The intent the app view started is used to build the driver info screen, so it receives
        // the same extras.
        DriverInfoActivity info = Robolectric.buildActivity(DriverInfoActivity.class, started(driver, DriverInfoActivity.class)).setup().get();
        TestServer.pumpUntil(() -> text(info, R.id.account_info).contains("Licence plate: B 1234 XYZ"));

        // The "driver-wait" user's profile answers with the waiting toast instead of a screen. Any
        // activity can resolve the string resource.
        tapCta(startApp("driver-wait-token-3"), DRIVER_ROW);
        TestServer.pumpUntil(() -> driver.getString(R.string.account_driver_register_wait).equals(ShadowToast.getTextOfLatestToast()));

        AppViewActivity other = startApp("partner-token-2");
        tapCta(other, DRIVER_ROW);
        // A partner who is not a driver gets the driver registration screen; started fails the
        // wait otherwise.
        started(other, DriverRegisterActivity.class);
    }

    @Test
    public void partnerBranchAndRegistration() {
        AppViewActivity partner = startApp("partner-token-2");
        tapCta(partner, PARTNER_ROW);
        PartnerInfoActivity info = Robolectric.buildActivity(PartnerInfoActivity.class, started(partner, PartnerInfoActivity.class)).setup().get();
        // Index 2 of the account_status array is the status expected for this partner.
        TestServer.pumpUntil(() -> text(info, R.id.account_info).startsWith("Status: " + info.getResources().getStringArray(R.array.account_status)[2]));

        AppViewActivity user = startApp("user-token-1");
        // startApp may itself show a dialog, so the current one is kept and the wait below looks
        // for a different one.
        Dialog popup = ShadowDialog.getLatestDialog();
        tapCta(user, PARTNER_ROW);
        TestServer.pumpUntil(() -> ShadowDialog.getLatestDialog() != popup);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(user.getString(R.string.account_partner_register_confirmation_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming sends the partner registration, and the app view then finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.pumpUntil(user::isFinishing);

        // the next profile load has partner_status 1: the waiting toast; then the status is put back
        AppViewActivity waiting = startApp("user-token-1");
        tapCta(waiting, PARTNER_ROW);
        TestServer.pumpUntil(() -> user.getString(R.string.account_partner_register_wait).equals(ShadowToast.getTextOfLatestToast()));
        AppUtils.sendRequest(waiting, new AppPreferences(waiting), null, 0);
        TestServer.pumpUntil(waiting::isFinishing);
    }

    @Test
    public void ownScreenTypesStartTheirScreens() {
        AppViewActivity activity = startApp("user-token-1");
        AppUtils.openContact(activity, contact(10, null), new AppPreferences(activity), null, null);
        // Idling the main looper commits the fragment transaction before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdminInfoFragment);

        // Types 11 to 15 map in order to these screens.
        Class<?>[] screens = {ItmVActivity.class, itdcaaac.class, itdca.class, AccountSettingAct.class, SearchAct.class};
        for (int type = 11; type <= 15; type++) {
            AppUtils.openContact(activity, contact(type, "itm-1"), new AppPreferences(activity), null, null);
            Intent intent = started(activity, screens[type - 11]);
            // Type 14 (account settings) carries no view uid. Type 15 (search) carries the value
            // as EXTRA_QUERY instead of EXTRA_VIEW_UID.
            assertEquals(type == 14 ? null : "itm-1", intent.getStringExtra(type == 15 ? AppUtils.EXTRA_QUERY : AppUtils.EXTRA_VIEW_UID));
        }
    }

    @Test
    public void profileErrorOpensNothing() {
        // "wrong-token" makes load_account_profile answer an error.
        AppViewActivity activity = startApp("wrong-token");
        Dialog popup = ShadowDialog.getLatestDialog();
        for (int row : new int[] {TOPUP_ROW, DRIVER_ROW, PARTNER_ROW}) {
            tapCta(activity, row);
        }
        // One error log per tap: three rows, three logs, and only then are the outcomes checked.
        TestServer.pumpUntil(() -> ShadowLog.getLogsForTag(AppUtils.getTag()).stream()
                .filter(log -> log.msg.startsWith("[load_account_profile][error]")).count() == 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("balance_topup"));
        // The same dialog object is still the latest, so the taps opened no dialog.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    /**
     * Builds an item by setting its public type and value fields directly.
     */
    private static ContactItem contact(int type, String value) {
        ContactItem contact = new ContactItem();
        contact.type = type;
        contact.value = value;
        return contact;
    }

    /** Logs in, starts the app view and waits for the server's answer. */
    private static AppViewActivity startApp(String token) {
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin(token);
        AppViewActivity activity = Robolectric.buildActivity(AppViewActivity.class).setup().get();
        // getApp is non-null once the app answer is handled.
        TestServer.pumpUntil(() -> activity.getApp() != null);
        return activity;
    }

    /** Taps the button of a row of the CTA component, on its tab (the fifth). */
    private static void tapCta(AppViewActivity activity, int row) {
        ViewPager pager = activity.findViewById(R.id.navigation_pager);
        // Item 4 is the fifth tab, which holds the CTA list.
        pager.setCurrentItem(4);
        // Idling lets the pager build the tab's page before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = pager.findViewById(R.id.list);
        // A null convertView makes the adapter build a new row, whose button is clicked even
        // though the row is not on screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.cta_button_layout).performClick();
    }

    /** Waits until the activity starts the screen, passing over others it starts (a review). */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent[] intent = new Intent[1];
        // Each poll removes one recorded intent, so intents for other screens are dropped until
        // the wanted one comes up.
        TestServer.pumpUntil(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null
                && screen.getName().equals(intent[0].getComponent().getClassName()));
        return intent[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The balance the sheet shows, without the grouping marks of the app's language. */
    private static String balanceShown(AppViewActivity activity, String tag) {
        TestServer.pumpUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing dots and commas turns both "Rp 125.000" and "Rp 125,000" into "Rp 125000",
        // whichever grouping mark the locale uses.
        return ((TextView) activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.balance_text)).getText().toString()
                .replaceAll("[.,]", "");
    }

    /** Checks the balance the sheet shows, sends the amount and waits for the sheet to close. */
    private static void send(AppViewActivity activity, String tag, String balance, String amount) {
        assertEquals(balance, balanceShown(activity, tag));
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) sheet.requireView().findViewById(R.id.amount_input)).setText(amount);
        // The sheet is taken from the fragment manager again after the balance check, then its
        // send button is clicked.
        sheet.requireView().findViewById(R.id.send_button).performClick();
        // The sheet's fragment leaves the manager only once the server answers the change.
        TestServer.pumpUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }
}
