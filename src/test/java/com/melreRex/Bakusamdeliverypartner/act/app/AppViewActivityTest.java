/*
 * Tests the start screen AppViewActivity against the app view that the test server sends. start
 * launches it and waits for the answer. withLayout copies the saved answer with another layout
 * value. chosen runs AppViewFactory into the screen's frame and names what it built, for example
 * "ViewPager bottom" or "ListView slider". rows and StartApp.texts turn lists and views into plain
 * text lists, so each layout can be compared with NAMES. The tests cover tab, drawer and grid
 * navigation, pull-to-refresh, the offline start from the cached answer, the factory's layout
 * choice with premium flags and tiers, and stopping a removed slider's timer.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melreRex.Bakusamdeliverypartner.StartApp.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.helpers.AppViewFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.App;
import stubs.server.AppServer;

/**
 * The start: the server's app view in the tab, drawer and grid layouts, a tap opening a component,
 * pull-to-refresh, the offline start from the cached answer, and the factory's choice of layout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppViewActivityTest {
    /**
     * The seven component names in the server's order. The tab strip, drawer and grid must each
     * list exactly these.
     */
    static final List<String> NAMES = Arrays.asList("About", "Menu", "Our kitchen", "Website", "Contact", "Balance", "Call us");

    /** Launches the app and waits for the server's app view. */
    static AppViewActivity start() {
        TestServer.start();
        AppViewActivity activity = Robolectric.buildActivity(AppViewActivity.class).setup().get();
        // A non-null app marks the answer as handled. The extra idle runs work posted while the
        // view was built.
        TestServer.pumpUntil(() -> activity.getApp() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of each row that list's adapter gives. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row fresh through the adapter. texts with false keeps visible texts
            // whether or not they are on screen.
            out.addAll(texts(list.getAdapter().getView(i, null, list), false));
        }
        return out;
    }

    /** The server's app view, as the activity received it, with another layout value. */
    static App withLayout(AppViewActivity activity, int layout) throws JSONException {
        // Parses the saved raw answer on each call, so setting layout changes only this copy,
        // never the activity's own App.
        return new App(new JSONObject(activity.preferences.getAppViewResponse()).put("layout", layout), 7);
    }

    /** Builds app into the app view's frame and names what the factory chose. */
    static String chosen(AppViewActivity activity, App app) {
        FrameLayout frame = activity.findViewById(R.id.app_view);
        // The factory returns the view it built as an Object. The checks below also look for the
        // tab strip, drawer list and slider it may have added to the frame.
        Object view = AppViewFactory.createView(activity, frame, app, null, activity.findViewById(R.id.swipe_refresh));
        View tabs = frame.findViewById(R.id.navigation_layout);
        // " top" when the tab strip is its parent's first child, otherwise " bottom". " drawer"
        // when a ListView comes back and the frame has no drawer_list. " slider" when the frame
        // holds a slider pager.
        return view.getClass().getSimpleName()
                + (tabs == null ? "" : ((ViewGroup) tabs.getParent()).indexOfChild(tabs) == 0 ? " top" : " bottom")
                + (view instanceof ListView && frame.findViewById(R.id.drawer_list) == null ? " drawer" : "")
                + (frame.findViewById(R.id.slider_pager) == null ? "" : " slider");
    }

    @Test
    public void tabLayoutShowsTheComponentsAndATabOpensOne() {
        AppViewActivity activity = start();
        assertEquals(NAMES, texts(activity.findViewById(R.id.navigation_layout), false));
        // The container shows the first component's content, the About text.
        assertTrue(texts(activity.findViewById(R.id.container), false).contains("Hot meals delivered by our own riders."));

        // Selecting tab 2 must move the pager to page 2 and set the toolbar title to NAMES.get(2),
        // "Our kitchen".
        activity.<com.melreRex.Bakusamdeliverypartner.wdg.tl.avtl>findViewById(R.id.navigation_layout).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.<ViewPager>findViewById(R.id.navigation_pager).getCurrentItem());
        assertEquals("Our kitchen", activity.<TextView>findViewById(R.id.toolbar_title).getText().toString());
    }

    @Test
    public void tabPagerAllowsRefreshOnItsFirstPageOnly() {
        AppViewActivity activity = start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        com.melreRex.Bakusamdeliverypartner.wdg.tl.avtl tabs = activity.findViewById(R.id.navigation_layout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // On any page but the first, the pull-to-refresh is disabled, and it comes back on page 0.
        assertFalse(swipe.isEnabled());
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(swipe.isEnabled());
    }

    @Test
    public void drawerAndGridLayoutsShowTheComponentsAndATapOpensOne() throws JSONException {
        AppViewActivity activity = start();
        FrameLayout frame = activity.findViewById(R.id.app_view);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // Layout 2 builds a drawer ListView. The idle lets its rows and header be filled in.
        ListView drawer = (ListView) AppViewFactory.createView(activity, frame, withLayout(activity, 2), null, swipe);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NAMES, rows(drawer));
        assertEquals("Delivery Partner", activity.<TextView>findViewById(R.id.drawer_header_text).getText().toString());
        // Tapping item 1, Menu, builds that component's content into the frame, which then shows
        // "Fried Rice".
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(frame, false).contains("Fried Rice"));

        // Layout 5 builds a GridView in the same frame, listing the same names.
        GridView grid = (GridView) AppViewFactory.createView(activity, frame, withLayout(activity, 5), null, swipe);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NAMES, rows(grid));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A grid tap places an AppViewFragment in the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.app.core.ui.fragment.AppViewFragment);
        assertTrue(texts(activity.findViewById(R.id.container), false).contains("Fried Rice"));
    }

    @Test
    public void pullToRefreshSendsTheRequestAgain() throws ReflectiveOperationException {
        AppViewActivity activity = start();
        App first = activity.getApp();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // A pull released far enough ends in the layout's listener (its animation does not run here).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Each answer builds a new App, so a changed reference shows the refetch was handled.
        TestServer.pumpUntil(() -> activity.getApp() != first);
        assertEquals(NAMES.get(0), activity.getApp().components.get(0).name);
        // The spinner must be turned off once the answer arrives.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void withoutNetworkTheCachedAnswerShows() throws JSONException {
        AppViewActivity online = start();
        JSONObject cached = new JSONObject(online.preferences.getAppViewResponse());
        // Renaming the first component in the saved answer shows that the offline start's names
        // can only come from the cache.
        cached.getJSONArray("components").getJSONObject(0).put("name", "Cached about");
        online.preferences.setAppViewResponse(cached.toString());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        // No answer is awaited here: without network the screen builds from the cache during
        // setup, so one idle is enough.
        AppViewActivity offline = Robolectric.buildActivity(AppViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cached about", texts(offline.findViewById(R.id.navigation_layout), false).get(0));
        assertEquals(offline.getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void factoryChoosesTheLayoutByLayoutValueAndPremium() throws JSONException {
        AppViewActivity activity = start();
        // Expected results for layouts 0 to 10 with premium off. Layouts 0, 3 and 10 all give top
        // tabs, 2 gives the drawer, and 8 and 9 fall back to a plain GridView.
        String[] plain = {"ViewPager top", "ViewPager bottom", "ListView drawer", "ViewPager top", "ListView", "GridView", "ListView", "GridView", "GridView", "GridView", "ViewPager top"};
        for (int layout = 0; layout < plain.length; layout++) {
            assertEquals("layout " + layout, plain[layout], chosen(activity, withLayout(activity, layout)));
        }
        // The flexible grid follows the app's premium flag; the list and grid sliders the saved tier.
        App premium = withLayout(activity, 8);
        // The flag is set on this copy only, and each withLayout call starts from a fresh copy
        // without it.
        premium.premiumFlag = true;
        assertEquals("RecyclerView", chosen(activity, premium));
        premium.layout = 9;
        assertEquals("RecyclerView slider", chosen(activity, premium));
        premium.layout = 6;
        // Layout 6 stays a plain ListView with the flag alone, since its slider follows the saved
        // tier instead.
        assertEquals("ListView", chosen(activity, premium));

        // The server's next answer carries the first tier flag. The finally block resets it, so
        // later tests get the default answer.
        AppServer.setPremiumTier(true, false, false, false);
        try {
            App unpaid = activity.getApp();
            activity.reload();
            // The reload must be handled before the tier applies, so the wait ends on a new App.
            TestServer.pumpUntil(() -> activity.getApp() != unpaid);
        } finally {
            AppServer.setPremiumTier(false, false, false, false);
        }
        // With the tier, 5 stays a GridView, while 6 and 7 gain a slider, 7 building the ehgv
        // grid.
        assertEquals("GridView", chosen(activity, withLayout(activity, 5)));
        assertEquals("ListView slider", chosen(activity, withLayout(activity, 6)));
        assertEquals("ehgv slider", chosen(activity, withLayout(activity, 7)));
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the slider's adapter fill before its page count is read.
        assertEquals(3, activity.<ViewPager>findViewById(R.id.slider_pager).getAdapter().getCount());
    }

    @Test
    public void sliderBuiltAgainLeavesTheRemovedOneStill() throws JSONException {
        AppViewActivity activity = start();
        FrameLayout frame = activity.findViewById(R.id.app_view);
        App premium = withLayout(activity, 9);
        premium.premiumFlag = true;
        // With an interval of 1 the slider turns a page each second, well within pumpUntil's ten
        // seconds.
        premium.sliderInterval = 1;
        chosen(activity, premium);
        shadowOf(Looper.getMainLooper()).idle();
        // Taken before the second build, so it holds the first slider. The lookup after the second
        // build finds the new one.
        ViewPager removed = frame.findViewById(R.id.slider_pager);
        chosen(activity, premium);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager shown = frame.findViewById(R.id.slider_pager);

        // the shown slider turns its page each second; the removed one's timer was stopped
        TestServer.pumpUntil(() -> shown.getCurrentItem() == 1);
        // The removed slider stays on page 0 while the shown one has turned, so the first build's
        // timer no longer runs.
        assertEquals(0, removed.getCurrentItem());
    }
}
