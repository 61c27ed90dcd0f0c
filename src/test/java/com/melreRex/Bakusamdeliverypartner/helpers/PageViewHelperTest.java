/*
 * Opens component pages in AppViewActivity against the test server and checks what each one
 * builds. start optionally logs in, waits for the app (and for the bearer token when logged in),
 * and stores the activity in a field. open calls AppViewFactory.openFragment for a component
 * index, idles the main looper and returns the container fragment's view. By index, the components
 * are a text page (0), a paged list (1), a map (2), a web link page (3) and an HTML summary (5).
 * The premium tier is reset after every test, since some tests turn it on.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.act.AccountSettingAct;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.act.app.SearchAct;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.model.App;
import app.model.AppViewItem;
import app.ui.adapter.DetailListItemAdapter;
import app.ui.adapter.GridInfoItemAdapter;
import app.ui.adapter.GridItemAdapter;
import app.ui.adapter.GridSpaceItemAdapter;
import app.ui.adapter.ListItemAdapter;
import stubs.server.AppServer;

/**
 * The component pages as the app view opens them, against the replacement server: text, list with
 * paging and its styles, map, the web page's link rules and the HTML summary.
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewHelperTest {
    /**
     * Set by start and read by open and the link assertions; each test must call start first.
     */
    private AppViewActivity activity;

    @After
    public void unpaid() {
        // Runs after every test, even those that never switched premium on, so no test inherits a
        // paid tier.
        AppServer.setPremiumTier(false, false, false, false);
    }

    /** Starts the app view, as the data's user when a token is given (then with its bearer token). */
    private App start(String userToken) {
        TestServer.start();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // With a null token no login is saved, and the wait below only needs the app.
        if (userToken != null) {
            prefs.saveLogin(userToken);
        }
        activity = Robolectric.buildActivity(AppViewActivity.class).setup().get();
        // With a token, also waits for the bearer token, which later requests such as the
        // summary's balance rely on.
        TestServer.pumpUntil(() -> activity.getApp() != null && (userToken == null || prefs.getBearerToken() != null));
        return activity.getApp();
    }

    /** Opens a component as a page link does; answers its page. */
    private View open(int index) {
        AppViewFactory.openFragment(activity, activity.getApp(), index);
        // Idling commits the fragment transaction, so findFragmentById sees the new page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** An amount as the app shows it, in the language the app has set (its default "in" on a first start). */
    private static String money(long amount) {
        // Grouping marks follow the default locale, so 25000 gives "Rp 25.000" under "in" and "Rp
        // 25,000" under "en".
        return "Rp " + NumberFormat.getNumberInstance(Locale.getDefault()).format(amount);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void textPageShowsTitleContentAndBackground() {
        TestServer.start();
        // Premium is set before start, so the first app answer already includes the paid
        // components used here.
        AppServer.setPremiumTier(true, false, false, false);
        start(null);
        View page = open(0);
        assertEquals("About", text(page, R.id.component_title));
        assertEquals("Hot meals delivered by our own riders.", text(page, R.id.component_content));
        // The background arrives asynchronously, after the page is shown.
        TestServer.pumpUntil(() -> page.findViewById(R.id.component_frame).getBackground() != null);
        // A 40 percent opacity on the 0 to 255 scale: 40*255/100 = 10200/100 = 102, using integer
        // division.
        assertEquals(40 * 255 / 100, page.findViewById(R.id.component_frame).getBackground().getAlpha());
    }

    @Test
    public void listPageLoadsMoreUntilNumPage() {
        App app = start(null);
        View page = open(1);
        AbsListView list = page.findViewById(R.id.list_grid);
        Button more = page.findViewById(R.id.reload_button);
        View loader = page.findViewById(R.id.reload_loading);
        // The first page holds 4 rows, and the load-more button shows while more pages remain.
        assertEquals(4, list.getCount());
        assertEquals(View.VISIBLE, more.getVisibility());

        // Each click appends the next page (the tab page of the same component may fetch one too,
        // as both scroll to their end), until the last page hides the button.
        while (more.getVisibility() == View.VISIBLE) {
            int shown = list.getCount();
            more.performClick();
            // Waits for both the new rows and the hidden loader, so the next click does not fall
            // during a load.
            TestServer.pumpUntil(() -> list.getCount() > shown && loader.getVisibility() != View.VISIBLE);
        }
        assertEquals(10, list.getCount());
        // 10 rows in all, over 3 pages, with numPage ending at 3.
        assertEquals(3, app.components.get(1).numPage);
        // On the last page the button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, more.getVisibility());
        assertEquals("Yellow Rice", text(list.getAdapter().getView(9, null, list), R.id.title));
    }

    @Test
    public void eachListStyleBuildsItsAdapter() {
        App app = start(null);
        String[] styles = {"1", "2", "3", "4", "other"};
        Class<?>[] adapters = {GridItemAdapter.class, GridInfoItemAdapter.class, GridSpaceItemAdapter.class,
                DetailListItemAdapter.class, ListItemAdapter.class};
        for (int i = 0; i < styles.length; i++) {
            // The component's content string picks the adapter: "1" to "4" pick their own, and
            // "other" falls to ListItemAdapter.
            app.components.get(1).content = styles[i];
            // open rebuilds the page for each style; the list is the first child of frame_list.
            AbsListView list = (AbsListView) ((ViewGroup) open(1).findViewById(R.id.frame_list)).getChildAt(0);
            assertEquals(styles[i], adapters[i], list.getAdapter().getClass());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Fried Rice", text(row, R.id.title));
            assertEquals(money(25000), text(row, R.id.price));
            // Every style's row click opens the item screen with the row's uid.
            row.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ItmVActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("itm-1", intent.getStringExtra(AppUtils.EXTRA_VIEW_UID));
        }
    }

    @Test
    public void mapPageShowsItsMarker() {
        start(null);
        MapView mapView = (MapView) open(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Our kitchen", ((TextView) mapView.getChildAt(0)).getText().toString());
    }

    @Test
    public void linkPageFollowsItsLinkRules() {
        AppViewItem component = start(null).components.get(3);
        open(3);
        // The web view and loadingLayout are read from the component item, where the page stores
        // them.
        WebView webView = component.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // a plain page loads with the loader shown until it finishes
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, component.loadingLayout.getVisibility());
        // Robolectric's WebView loads nothing, so the client's callback is called by hand to end
        // the load.
        client.onPageFinished(webView, "https://example.com/");
        assertEquals(View.GONE, component.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // A link with the item prefix opens the item screen for the id after the prefix.
        client.shouldOverrideUrlLoading(webView, AppUtils.itemLinkPrefix + "itm-3");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItmVActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("itm-3", intent.getStringExtra(AppUtils.EXTRA_VIEW_UID));

        client.shouldOverrideUrlLoading(webView, AppUtils.accountActionLink);
        assertEquals(AccountSettingAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The search link's path after the prefix, "rice", becomes the query extra.
        client.shouldOverrideUrlLoading(webView, AppUtils.searchActionLinkPrefix + "/rice");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("rice", intent.getStringExtra(AppUtils.EXTRA_QUERY));

        // An unrecognised link starts nothing and loads nothing else; the last loaded URL is
        // unchanged.
        client.shouldOverrideUrlLoading(webView, "not a link");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());

        // A page link opens that component in the container: the map page, titled "Our kitchen".
        client.shouldOverrideUrlLoading(webView, AppUtils.pageLinkPrefix + "cmp-map");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Our kitchen", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container).getView() instanceof MapView);
    }

    @Test
    public void htmlSummaryReplacesSaldo() {
        TestServer.start();
        AppServer.setPremiumTier(true, false, false, false);
        AppViewItem component = start("user-token-1").components.get(5);
        open(5);
        // The summary is loaded as data with a base URL, not from a URL, so its HTML is read from
        // the shadow.
        String html = shadowOf(component.webView).getLastLoadDataWithBaseURL().data;
        // The {saldo} placeholder is replaced with the user's balance of 125000, formatted like
        // the other amounts.
        assertTrue(html, html.contains("<p>" + money(125000) + "</p>"));
        assertFalse(html.contains("{saldo}"));
    }

    @Test
    public void listLoadErrorKeepsRowsAndShowsReload() {
        App app = start("user-token-1");
        View page = open(1);
        AbsListView list = page.findViewById(R.id.list_grid);
        Button more = page.findViewById(R.id.reload_button);
        // a list the server does not know: load_list answers an error
        app.components.get(1).viewUid = "cmp-gone";
        more.performClick();
        // The button is hidden as soon as it is clicked, before any answer arrives.
        assertEquals(View.INVISIBLE, more.getVisibility());
        TestServer.pumpUntil(() -> more.getVisibility() == View.VISIBLE);
        // The four rows already shown stay, and the loader is hidden again.
        assertEquals(4, list.getCount());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.reload_loading).getVisibility());
        // The error is logged as a warning under the tag "W", with the server's message.
        assertTrue(ShadowLog.getLogsForTag("W").stream().anyMatch(log -> log.msg.contains("Unknown list or page")));
    }
}
