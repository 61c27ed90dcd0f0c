/*
 * Builds the main app screen inside a supplied FrameLayout, choosing both the layout and its
 * wiring from App.layout: tabbed pager navigation, a side drawer, a plain grid, a list, or a
 * RecyclerView grid, some with a slider header. createView clears the parent and inflates one
 * layout. It then passes that layout to a setup helper, which attaches adapters, click and scroll
 * listeners and AppUtils colors, and createView returns whatever widget that helper returns. The
 * open and showItemInDrawer methods run when a component is picked: they store
 * config.defaultNavIndex, put a fragment in R.id.container or a page view in a frame, and ask an
 * AppViewActivity to refresh. Many of these methods cast the Context to Activity or
 * AppCompatActivity, so callers must pass an activity.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.StringRequest;
import app.ui.adapter.SlidePagerAdapter;
import com.app.core.adapter.view.DrawerAdapter;
import com.app.core.adapter.view.GridAdapter;
import com.app.core.adapter.view.ListAdapter;
import com.app.core.adapter.view.PagerAdapter;
import com.app.core.adapter.view.RecyclerAdapter;
import app.model.App;
import app.model.AppViewItem;
import app.model.UserProfile;
import com.app.core.ui.fragment.AppViewFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.wdg.ehgv;
import com.melreRex.Bakusamdeliverypartner.wdg.tl.avtl;

import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

public class AppViewFactory {
    /**
     * Returns the widget built by the chosen setup helper, which is a ViewPager, ListView,
     * GridView or RecyclerView, typed as Object. The UserProfile copies only balance and currency
     * from config and is passed only to the grid, list and recycler paths for item clicks.
     * Examples: layout 6 with a premium preference gets the list with a slider, but layout 4 gets
     * the plain list even when premium. Any unlisted value, such as 3, falls to the default and
     * gets top-tab navigation, the same as 0.
     */
    public static Object createView(Context context, FrameLayout parent, App config, StringRequest request, SwipeRefreshLayout swipe) {
        UserProfile userProfile = new UserProfile();
        userProfile.balanceTotal = config.balanceTotal;
        userProfile.currency = config.currency;

        AppPreferences preferences = new AppPreferences(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Object result = null;
        View view = null;

        // Clearing first means the parent holds only the view added at the end of this method.
        parent.removeAllViews();
        // config.layout selects the navigation style of the app view
        switch (config.layout) {
            case 0:
                // Inflating with a null root drops the layout_ attributes on the inflated root, so
                // the view takes the parent's default params when addView runs below.
                view = inflater.inflate(R.layout.ap_v_top, null);
                result = setupNavigationView(context, view, config, request, swipe);
                break;
            case 1:
                view = inflater.inflate(R.layout.ap_view_btm, null);
                result = setupNavigationView(context, view, config, request, swipe);
                break;
            case 2:
                view = inflater.inflate(R.layout.ap_view_lft, null);
                result = setupDrawerView(context, view, config, request);
                break;
            case 7:
                // Layout 7 checks the stored preference, not config.premiumFlag. Only the slider
                // variant's grid is cast to ehgv and set expanded. The plain grid layout skips
                // this.
                if (preferences.isLayoutPremium()) {
                    view = inflater.inflate(R.layout.ap_v_grid_slider, null);
                    setupSliderLayout(context, view, config);
                    ((ehgv) view.findViewById(R.id.grid_list)).setExpanded(true);
                } else {
                    view = inflater.inflate(R.layout.ap_v_grid, null);
                }
                result = setupGridView(context, view, config, swipe, preferences, request, userProfile);
                break;
            case 6:
            case 4:
                // Both 6 and 4 reach this branch, but only 6 can get the slider variant.
                if ((config.layout == 6) && preferences.isLayoutPremium()) {
                    view = inflater.inflate(R.layout.ap_view_lst_slider, null);
                    setupSliderLayout(context, view, config);
                } else {
                    view = inflater.inflate(R.layout.ap_view_lst, null);
                }
                result = setupListView(context, view, config, swipe, preferences, request, userProfile);
                break;
            case 9:
                // Layouts 9 and 8 check config.premiumFlag instead of the preference. Without it
                // they fall back to the plain grid, which is the only branch of these two that
                // passes the SwipeRefreshLayout on.
                if (config.premiumFlag) {
                    view = inflater.inflate(R.layout.fragment_app_view_flex_slider, null);
                    setupSliderLayout(context, view, config);
                    result = setupRecyclerView(context, view, config, preferences, request, userProfile);
                } else {
                    view = inflater.inflate(R.layout.ap_v_grid, null);
                    result = setupGridView(context, view, config, swipe, preferences, request, userProfile);
                }
                break;
            case 8:
                if (config.premiumFlag) {
                    view = inflater.inflate(R.layout.fragment_app_view_flex, null);
                    result = setupRecyclerView(context, view, config, preferences, request, userProfile);
                } else {
                    view = inflater.inflate(R.layout.ap_v_grid, null);
                    result = setupGridView(context, view, config, swipe, preferences, request, userProfile);
                }
                break;
            case 5:
                view = inflater.inflate(R.layout.ap_v_grid, null);
                result = setupGridView(context, view, config, swipe, preferences, request, userProfile);
                break;
            default:
                view = inflater.inflate(R.layout.ap_v_top, null);
                result = setupNavigationView(context, view, config, request, swipe);
                break;
        }

        parent.addView(view);
        return result;
    }

    /**
     * Only content_frame comes from the inflated layout. The drawer, toolbar, header views and
     * drawer list are looked up in the activity's own view tree, so they must already exist there.
     * Returns the drawer ListView.
     */
    private static Object setupDrawerView(Context context, View layout, App config, StringRequest request) {
        FrameLayout frame = layout.findViewById(R.id.content_frame);
        DrawerLayout drawerLayout = ((Activity) context).findViewById(R.id.drawer_layout);
        Toolbar toolbar = ((Activity) context).findViewById(R.id.toolbar);
        ImageView icon = ((Activity) context).findViewById(R.id.drawer_header_icon);
        TextView text = ((Activity) context).findViewById(R.id.drawer_header_text);

        text.setText(config.name);
        // The header icon URL is AppUtils.IMAGE_URL with config.icon appended, loaded by Glide
        // using the shared AppUtils image options.
        String url = AppUtils.IMAGE_URL + config.icon;
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder.apply(AppUtils.getImageOptions());
        builder.into(icon);

        // Both accessibility descriptions use app_name. syncState below makes the toggle icon
        // match the drawer's current open or closed state.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(((Activity) context), drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerToggle.getDrawerArrowDrawable().setColor(ContextCompat.getColor(context, R.color.colorWhite));
        drawerToggle.syncState();

        ListView list = ((Activity) context).findViewById(R.id.drawer_list);
        DrawerAdapter adapter = new DrawerAdapter(context, R.layout.lst_ap_viw_drw_ment, config);
        list.setAdapter(adapter);

        AdapterView.OnItemClickListener itemClickListener = new DrawerItemClickListener(context, drawerLayout, frame, config, request);
        // The first component is shown at once so the content frame is not empty before any tap.
        // The click listener is attached afterwards.
        showItemInDrawer(context, drawerLayout, frame, config, 0, request);
        list.setOnItemClickListener(itemClickListener);
        list.setBackgroundColor(AppUtils.getPrimaryColor(context));
        list.setSelector(new ColorDrawable(AppUtils.getDarkerColor(AppUtils.getPrimaryColor(context))));
        return list;
    }

    /**
     * Setup flex view
     */
    private static Object setupRecyclerView(Context context, View layout, App config, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        RecyclerView list = layout.findViewById(R.id.recycler_list);
        // Fixed size tells RecyclerView that adapter content changes do not resize the list
        // itself, which saves relayout passes.
        list.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, config.colNum);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(config));
        list.setLayoutManager(layoutManager);

        RecyclerAdapter adapter = null;
        // fontType 1 selects the font item layout and 2 selects fullscreen. Any other value,
        // including 0, selects no_font. A Java switch matches labels regardless of order, so case
        // 2 is still reached even though it comes after default.
        switch (config.fontType) {
            case 1:
                adapter = new RecyclerAdapter(context, R.layout.list_app_view_flex_component, config, preferences, request, userProfile);
                break;
            default:
                adapter = new RecyclerAdapter(context, R.layout.list_app_view_flex_component_no_font, config, preferences, request, userProfile);
                break;
            case 2:
                adapter = new RecyclerAdapter(context, R.layout.list_app_view_flex_component_fullscreen, config, preferences, request, userProfile);
                break;
        }
        list.setAdapter(adapter);
        list.setBackgroundColor(AppUtils.getPrimaryColor(context));
        return list;
    }

    /**
     * Setup default grid view
     */
    private static Object setupGridView(Context context, View layout, App config, SwipeRefreshLayout swipe, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        GridView list = layout.findViewById(R.id.grid_list);
        GridAdapter adapter = null;
        switch (config.fontType) {
            case 1:
                adapter = new GridAdapter(context, R.layout.l_a_v_g_c, config);
                break;
            default:
                adapter = new GridAdapter(context, R.layout.list_app_view_grid_component_no_font, config);
                break;
            case 2:
                adapter = new GridAdapter(context, R.layout.list_app_view_grid_component_fullscreen, config);
                break;
        }
        list.setAdapter(adapter);
        list.setNumColumns(config.colNum);
        AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(context, config, preferences, request, userProfile);
        list.setOnItemClickListener(itemClickListener);
        list.setBackgroundColor(AppUtils.getPrimaryColor(context));
        list.setSelector(new ColorDrawable(AppUtils.getDarkerColor(AppUtils.getPrimaryColor(context))));
        list.setOnScrollListener(new GridScrollListener(list, swipe));
        return list;
    }

    /**
     * avtl builds its tabs from config. The pager's page changes are forwarded to the tabs, so
     * swiping moves the tab selection, and AppViewTabListener is given the pager for the other
     * direction. The first tab is selected only if it exists, which guards the case of zero
     * components. Returns the pager.
     */
    private static Object setupNavigationView(Context context, View layout, App config, StringRequest request, SwipeRefreshLayout swipe) {
        final avtl tabLayout = layout.findViewById(R.id.navigation_layout);
        tabLayout.setBackgroundColor(AppUtils.getPrimaryColor(context));
        tabLayout.setupTabs(config);
        final ViewPager pager = layout.findViewById(R.id.navigation_pager);
        PagerAdapter pagerAdapter = new PagerAdapter(context, config, config.header, request);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        AppViewTabListener onTabListener = new AppViewTabListener(pager, config, context, tabLayout);
        tabLayout.addOnTabSelectedListener(onTabListener);
        if (tabLayout.getTab(0) != null) {
            tabLayout.getTab(0).select();
        }

        updateNavigationColors(context, pager, tabLayout, config);
        return pager;
    }

    /**
     * Change tab color
     */
    static void updateNavigationColors(Context context, ViewPager pager, avtl tabLayout, App config) {
        int currentPos = pager.getCurrentItem();

        int numberItem = config.components.size();
        for (int i = 0; i < numberItem; i++) {
            TabLayout.Tab tab = tabLayout.getTab(i);

            View tabView = tab.getCustomView();
            if (tabView != null) {
                int tabColor = (currentPos == i) ? AppUtils.getDarkerColor(AppUtils.getPrimaryColor(context)) : AppUtils.getPrimaryColor(context);
                tabView.setBackgroundColor(tabColor);
            }
        }
    }

    /**
     * The Handler is bound to the calling thread's looper. The Timer thread therefore only posts
     * AutoScrollRunnable to that thread instead of touching the pager itself.
     */
    static void setupSliderPager(Context context, View layout, App config) {
        final ViewPager pager = layout.findViewById(R.id.slider_pager);
        final CircleIndicator indicator = layout.findViewById(R.id.slider_indicator);
        pager.setAdapter(new SlidePagerAdapter(context, config));
        indicator.setViewPager(pager);

        // Create a runnable that will autoscroll the pager
        final int slideCount = config.sliders.size();
        final Handler handler = new Handler();
        final AutoScrollRunnable autoScroll = new AutoScrollRunnable(pager, slideCount);
        Timer timer = new Timer();
        HandlerPostTimerTask timerTask = new HandlerPostTimerTask(handler, autoScroll);

        // Set interval
        final int delay = config.sliderInterval * 1000;
        final int period = delay;
        timer.schedule(timerTask, delay, period);
        // The timer is handed to SliderDetachListener, which is notified when the pager is
        // attached or detached.
        pager.addOnAttachStateChangeListener(new SliderDetachListener(timer));
    }

    /**
     * Only the upper bound is checked, and a position of size or more does nothing. The fragment
     * is added to the back stack under its class name, so Back returns to the previous content.
     */
    public static void openFragment(Context context, App config, int position) {
        if (position < config.components.size()) {
            config.defaultNavIndex = position;
            AppViewFragment fragment = AppViewFragment.newInstance(config.components.get(position), config.header, config);
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();

            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshContent();
            }
        }
    }

    /**
     * An item whose longitude string passes AppUtils.isNumeric, parses to 1, and has at least one
     * contact opens contacts.get(0) through AppUtils.openContact instead of a fragment. Example:
     * longitude "1" with two contacts opens the first contact. parseInt only runs on strings that
     * pass isNumeric. In both branches the AppViewActivity is refreshed.
     */
    public static void openItem(Context context, App config, int position, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        if (position < config.components.size()) {
            config.defaultNavIndex = position;
            AppViewItem item = config.components.get(position);

            if (AppUtils.isNumeric(item.longitude) && Integer.parseInt(item.longitude) == 1 && item.contacts != null && item.contacts.size() > 0) {
                AppUtils.openContact(context, item.contacts.get(0), preferences, request, userProfile);
            } else {
                AppViewFragment fragment = AppViewFragment.newInstance(config.components.get(position), config.header, config);
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.commit();
            }

            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshContent();
            }
        }
    }

    /**
     * The frame is cleared before the range check, so an out-of-range position leaves it empty.
     * Otherwise the index is stored and PageViewHelper builds the page.
     */
    static void showItemInDrawer(Context context, DrawerLayout drawerLayout, FrameLayout parent, App config, int position, StringRequest request) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }

        parent.removeAllViews();
        if (position < config.components.size()) {
            config.defaultNavIndex = position;
            parent.addView(PageViewHelper.createView(context, parent, config.components.get(position), config.header, config, request));

            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshContent();
            }
        }
    }

    /**
     * Setup list view
     */
    private static Object setupListView(Context context, View layout, App config, final SwipeRefreshLayout swipe, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        ListView list = layout.findViewById(R.id.drawer_list);
        if (config.borderType == 1) {
            list.setDividerHeight(1);
        } else {
            list.setDividerHeight(0);
        }
        ListAdapter adapter = new ListAdapter(context, R.layout.l_a_v_l_c, config);
        list.setAdapter(adapter);

        AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(context, config, preferences, request, userProfile);
        list.setOnItemClickListener(itemClickListener);
        list.setBackgroundColor(AppUtils.getPrimaryColor(context));
        list.setSelector(new ColorDrawable(AppUtils.getDarkerColor(AppUtils.getPrimaryColor(context))));
        list.setOnScrollListener(new ListScrollListener(list, swipe));
        return list;
    }

    /**
     * Runs the same steps as openItem, so a change to the contact check or the fragment
     * transaction has to be made in both.
     */
    public static void openItemOrFragment(Context context, App config, int position, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        if (position < config.components.size()) {
            config.defaultNavIndex = position;
            AppViewItem item = config.components.get(position);

            if (AppUtils.isNumeric(item.longitude) && Integer.parseInt(item.longitude) == 1 && item.contacts != null && item.contacts.size() > 0) {
                AppUtils.openContact(context, item.contacts.get(0), preferences, request, userProfile);
            } else {
                AppViewFragment fragment = AppViewFragment.newInstance(config.components.get(position), config.header, config);
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.commit();
            }

            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshContent();
            }
        }
    }

    /**
     * Sizing the banner is deferred to a global layout listener, because the banner's width is
     * only known after layout. adjustSliderLayout takes that listener and removes it.
     */
    private static void setupSliderLayout(Context context, View layout, App config) {
        NestedScrollView scrollView = layout.findViewById(R.id.scroll_view);
        scrollView.setBackgroundColor(AppUtils.getPrimaryColor(context));
        RelativeLayout bannerView = layout.findViewById(R.id.slider_layout);
        ViewTreeObserver observer = bannerView.getViewTreeObserver();

        ViewTreeObserver.OnGlobalLayoutListener listener = new SliderLayoutListener(scrollView, bannerView, context, layout, config);
        observer.addOnGlobalLayoutListener(listener);
    }

    /**
     * Height follows the width at the ratio set in resources. Example: width 1080 with ratios 2
     * and 1 gives 1 * 1080 / 2 = 540. Multiplying before dividing keeps integer precision. A width
     * ratio of 0 throws ArithmeticException. The new params are LinearLayout params, so the
     * banner's parent must be a LinearLayout.
     */
    static void adjustSliderLayout(ViewTreeObserver.OnGlobalLayoutListener listener, NestedScrollView scrollView, RelativeLayout bannerView, Context context) {
        int layoutWidth = bannerView.getWidth();

        int ratioX = context.getResources().getInteger(R.integer.app_slider_layout_width_ratio);
        int ratioY = context.getResources().getInteger(R.integer.app_slider_layout_height_ratio);
        int bannerHeight = ratioY * layoutWidth / ratioX;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        bannerView.setLayoutParams(params);

        // The scroll view is reset through a posted runnable after the banner height changes, and
        // the listener is removed so this sizing runs only once. Below API 16 only the older
        // method name exists.
        scrollView.post(new ScrollToTopRunnable(scrollView));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
