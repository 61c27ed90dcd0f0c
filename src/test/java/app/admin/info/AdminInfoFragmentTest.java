/*
 * Robolectric tests that drive the admin area through the app view against TestServer.
 * startAppView saves the login token, builds the activity and pumps the server until the app
 * config is in. openAdminArea then fires the type-10 contact action and idles the main looper. The
 * tests check that the tab count follows the token's user, that the sales list loads, opens an
 * order and reloads on return, and that answers held while the activity is stopped still fill the
 * list.
 */
package app.admin.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.model.ContactItem;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.wdg.tl.AdminInfoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The admin area as the contact action of type 10 opens it in the app view: its tabs by admin status,
 * and the sales tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminInfoFragmentTest {

    /** Starts the app view logged in with the token and opens the admin area as the contact action does. */
    public static AppViewActivity openAdminArea(String token) {
        // get() hands back the running activity; callers that must drive its lifecycle use
        // startAppView directly.
        AppViewActivity activity = startAppView(token).get();
        openAdminArea(activity);
        return activity;
    }

    /** Starts the app view logged in with the token, once the server's app view has arrived. */
    public static ActivityController<AppViewActivity> startAppView(String token) {
        TestServer.start();
        // Saved before the activity is built, so the token is already stored when setup runs the
        // activity's lifecycle.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin(token);
        ActivityController<AppViewActivity> controller = Robolectric.buildActivity(AppViewActivity.class).setup();
        // Pumps server answers until the activity holds its app config; nothing that needs the app
        // view may run before this.
        TestServer.pumpUntil(() -> controller.get().getApp() != null);
        return controller;
    }

    public static void openAdminArea(AppViewActivity activity) {
        ContactItem admin = new ContactItem();
        admin.type = 10;
        AppUtils.openContact(activity, admin, new AppPreferences(activity), null, null);
        // Idles the main looper so that work queued by the contact action, such as a fragment
        // commit, has run before callers look up views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title that setTabs put in the tab's tab_menu view; getTabAt returns null for a
     * missing position, so a bad index throws here.
     */
    private static String tabTitle(AdminInfoLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_menu_text)).getText().toString();
    }

    @Test
    public void tabsFollowTheAdminStatus() {
        AdminInfoLayout tabs = openAdminArea("partner-token-2").findViewById(R.id.admin_info_tab);
        // The partner token gives three tabs, with Balance last at index 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Balance", tabTitle(tabs, 2));
        assertEquals(View.VISIBLE, tabs.getVisibility());

        AppViewActivity driver = openAdminArea("user-token-1");
        tabs = driver.findViewById(R.id.admin_info_tab);
        // User 1 gets two tabs, with Orders at index 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Orders", tabTitle(tabs, 1));
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // a user who is neither (user 4), when the fragment manager brings the area back
        AppViewActivity user = startAppView("user-token-4").get();
        // Commits the fragment directly instead of through the contact action, the way a restored
        // fragment comes back; commitNow runs it before the next line.
        user.getSupportFragmentManager().beginTransaction().replace(R.id.container, new AdminInfoFragment()).commitNow();
        tabs = user.findViewById(R.id.admin_info_tab);
        // With no admin status, the strip gets no tabs and is hidden.
        assertEquals(0, tabs.getTabCount());
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void salesTabListsOrdersAndOpensOne() {
        AppViewActivity activity = openAdminArea("user-token-1");
        ((AdminInfoLayout) activity.findViewById(R.id.admin_info_tab)).getTabAt(1).select();
        ListView list = activity.findViewById(R.id.order_list);
        // Also waits for laid-out children, since getChildAt(0) below needs a real row view, not
        // just the adapter's data.
        TestServer.pumpUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        // The server holds three orders for user 1.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("ORD-1001", ((TextView) row.findViewById(R.id.sales_unique_id)).getText().toString());
        assertEquals("Pending", ((TextView) row.findViewById(R.id.sales_status)).getText().toString());

        row.performClick();
        // The row starts the detail for a result, which is what lets receiveResult below reach the
        // fragment.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ordetact.class.getName(), detail.getComponent().getClassName());
        assertEquals("ORD-1001", detail.getStringExtra(AppUtils.EXTRA_UNIQUE_ID));

        // back from the detail, the list reloads
        int loads = ShadowLog.getLogsForTag(AccountSalesFragment.TAG).size();
        // The log count taken just before makes the wait below end only on a load logged after the
        // result arrives.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        TestServer.pumpUntil(() -> ShadowLog.getLogsForTag(AccountSalesFragment.TAG).size() > loads);
    }

    @Test
    public void ordersLeftWhileLoadingLoadOnReturn() {
        ActivityController<AppViewActivity> controller = startAppView("user-token-1");
        // Answers are held while the area opens and the activity goes through pause, stop, restart
        // and resume, so the first order load is still pending across the stop.
        TestServer.holdingRequests(() -> {
            openAdminArea(controller.get());
            controller.pause().stop().restart().resume();
        });
        ListView list = controller.get().findViewById(R.id.order_list);
        // Once answers are released, the list must still show and hold all three orders.
        TestServer.pumpUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getCount());
    }
}
