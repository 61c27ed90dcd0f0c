/*
 * Robolectric tests of SearchAct against TestServer, each building the activity with its query in
 * an intent extra. The page helper finds the tab page whose searchCode matches a tab among the
 * child fragments of the container fragment, waits for its loading view to stop showing, and
 * returns the page's view. title reads the title text of one grid child. The tests cover the first
 * page of results, paging with the reload button, new search intents, requests held over a
 * lifecycle round, recreation, a tap on a result, tab colours, an error answer and a missing
 * network.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.search.SearchProductFragment;

import com.google.android.material.tabs.TabLayout;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The search screen against the replacement server: "rice" matches five products (two pages of
 * four), "noodles" one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActTest {
    private static ActivityController<SearchAct> start(String query) {
        // The server is started before the activity is built, so the requests made while it is set
        // up reach it.
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAct.class).putExtra(AppUtils.EXTRA_QUERY, query);
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(SearchAct.class, intent).setup();
    }

    /** The view of the tab page with the search code, once its loading has ended. */
    private static View page(SearchAct activity, AppUtils.TabType tab) {
        // The container holds the search fragment; its child fragment manager holds one page per
        // tab.
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View view = null;
        // If no page has the tab's code, view stays null and the next step fails the test with an
        // exception.
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            if (((SearchProductFragment) page).searchCode == tab.searchCode) {
                view = page.getView();
            }
        }
        View loading = view.findViewById(R.id.search_product_reload_loading);
        // Returns at once if the loading view is already hidden.
        TestServer.pumpUntil(() -> loading.getVisibility() != View.VISIBLE);
        return view;
    }

    private static String title(GridView grid, int position) {
        // getChildAt indexes the grid's laid-out children, so position must be a drawn row.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startedWithQueryShowsFirstPageOfMatches() {
        View page = page(start("rice").get(), AppUtils.TabType.PRODUCTS);
        GridView grid = page.findViewById(R.id.search_product_grid);

        // Five matches at four per page give four children on the first page, positions 0 to 3,
        // with the reload button still visible because one match remains.
        assertEquals(4, grid.getChildCount());
        assertEquals("Fried Rice", title(grid, 0));
        assertEquals("Coconut Rice", title(grid, 3));
        assertEquals(View.GONE, page.findViewById(R.id.text_no_product).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_product_reload_button).getVisibility());
    }

    @Test
    public void reloadAppendsNextPageAndHidesOnLast() {
        SearchAct activity = start("rice").get();
        page(activity, AppUtils.TabType.PRODUCTS).findViewById(R.id.search_product_reload_button).performClick();
        // Called again only to wait until the second page's loading has ended.
        View page = page(activity, AppUtils.TabType.PRODUCTS);
        GridView grid = page.findViewById(R.id.search_product_grid);
        // Four plus one gives five children, with the first page kept ahead of the appended one.
        TestServer.pumpUntil(() -> grid.getChildCount() == 5);

        assertEquals("Fried Rice", title(grid, 0));
        assertEquals("Yellow Rice", title(grid, 4));
        // On the last page the button is made invisible rather than gone.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.search_product_reload_button).getVisibility());
    }

    @Test
    public void newSearchIntentReplacesResults() {
        ActivityController<SearchAct> controller = start("rice");
        page(controller.get(), AppUtils.TabType.PRODUCTS);

        // ACTION_SEARCH with SearchManager.QUERY is the form in which the platform delivers a new
        // search.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "noodles"));
        View page = page(controller.get(), AppUtils.TabType.PRODUCTS);
        GridView grid = page.findViewById(R.id.search_product_grid);
        // One match fills less than a page, so the reload button is hidden.
        TestServer.pumpUntil(() -> grid.getChildCount() == 1);
        assertEquals("Beef Noodles", title(grid, 0));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.search_product_reload_button).getVisibility());

        // A search that matches nothing shows the empty text in place of the grid
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "pizza"));
        // The page view found earlier is reused, so this relies on the new search updating the
        // same page.
        View empty = page.findViewById(R.id.text_no_product);
        TestServer.pumpUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.layout_product).getVisibility());
    }

    @Test
    public void pageLeftWhileLoadingLoadsOnReturn() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAct.class).putExtra(AppUtils.EXTRA_QUERY, "rice");
        ActivityController<SearchAct> controller = Robolectric.buildActivity(SearchAct.class, intent);
        // TestServer holds requests while the activity is set up, paused, stopped, restarted and
        // resumed; the page must still load once they are released.
        TestServer.holdingRequests(() -> controller.setup().pause().stop().restart().resume());
        GridView grid = page(controller.get(), AppUtils.TabType.PRODUCTS).findViewById(R.id.search_product_grid);
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void turnedScreenKeepsItsSearchAndTakesANewOne() {
        ActivityController<SearchAct> controller = start("rice");
        page(controller.get(), AppUtils.TabType.PRODUCTS);
        // recreate destroys and rebuilds the activity as a configuration change does; the rebuilt
        // page must show the same rice results.
        controller.recreate();
        GridView grid = page(controller.get(), AppUtils.TabType.PRODUCTS).findViewById(R.id.search_product_grid);
        assertEquals("Coconut Rice", title(grid, 3));

        // After recreation a new search intent must still replace the results.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "noodles"));
        GridView found = page(controller.get(), AppUtils.TabType.PRODUCTS).findViewById(R.id.search_product_grid);
        TestServer.pumpUntil(() -> found.getChildCount() == 1);
        assertEquals("Beef Noodles", title(found, 0));
    }

    @Test
    public void tapOnResultOpensItsItem() {
        SearchAct activity = start("noodles").get();
        GridView grid = page(activity, AppUtils.TabType.PRODUCTS).findViewById(R.id.search_product_grid);
        grid.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItmVActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("itm-3", started.getStringExtra(AppUtils.EXTRA_VIEW_UID));
    }

    @Test
    public void selectedTabIsColouredAndOthersGreyed() {
        SearchAct activity = start("rice").get();
        TabLayout tabs = activity.findViewById(R.id.search_tab);
        int primary = AppUtils.getPrimaryColor(activity);
        int grey = activity.getColor(R.color.search_product_tab_inactive);

        // Each tab is selected in turn, and both tabs are checked each time, so two selections
        // give four text and line checks.
        for (int selected = 0; selected < 2; selected++) {
            tabs.getTabAt(selected).select();
            for (int position = 0; position < 2; position++) {
                View tab = tabs.getTabAt(position).getCustomView();
                int colour = position == selected ? primary : grey;
                assertEquals(colour, ((TextView) tab.findViewById(R.id.tab_menu_text)).getCurrentTextColor());
                // The cast requires the tab's line background to be a plain ColorDrawable.
                assertEquals(colour, ((android.graphics.drawable.ColorDrawable) tab.findViewById(R.id.tab_menu_line).getBackground()).getColor());
            }
        }
        assertEquals(activity.getString(R.string.search_tab_services),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_menu_text)).getText().toString());
    }

    @Test
    public void errorAnswerKeepsShownItemsAndEndsLoading() {
        SearchAct activity = start("rice").get();
        View page = page(activity, AppUtils.TabType.PRODUCTS);
        // The query changes under a page that holds one (a new search reloads only the current
        // tab): its second page is past the single page of "noodles", and the server answers an error
        activity.query = "noodles";
        page.findViewById(R.id.search_product_reload_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_product_reload_loading).getVisibility());
        // Called only to wait until loading has ended; the page view is already held.
        page(activity, AppUtils.TabType.PRODUCTS);

        GridView grid = page.findViewById(R.id.search_product_grid);
        // The adapter count counts items, not drawn views, so the four earlier results must still
        // be in the adapter.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Fried Rice", title(grid, 0));
        // The paging is left as it was, so the next page may be asked again
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_product_reload_button).getVisibility());
    }

    @Test
    public void withoutNetworkShowsNoConnectionToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        SearchAct activity = start("rice").get();

        // The toast is shown while the activity starts, before the page is read.
        assertEquals(activity.getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
        View page = page(activity, AppUtils.TabType.PRODUCTS);
        // No adapter is set, so no results were placed in the grid.
        assertNull(((GridView) page.findViewById(R.id.search_product_grid)).getAdapter());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.search_product_reload_loading).getVisibility());
    }
}
