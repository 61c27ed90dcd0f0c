/*
 * Shows search results as tabbed pages. A TabPagerAdapter made in onCreate feeds the ViewPager,
 * and SearchTabLayout builds one tab per AppUtils.TabType. Pager swipes drive tab selection
 * through the material library listener, while tab selections go to TabSelectedListener.
 * updateTabColors styles the tabs from the pager's current item, and reloadCurrentPage refreshes
 * the visible SearchProductFragment.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TabPagerAdapter;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.wdg.tl.SearchTabLayout;

public class SearchFragment extends androidx.fragment.app.Fragment {
    private View rootView;
    /**
     * Tab selected when the view is built; 0 is the first tab.
     */
    int tabIndex = 0;

    private TabPagerAdapter pagerAdapter;

    /**
     * Set in onCreateView and also stored as the root view's tag.
     */
    PagerHolder views;

    public static class PagerHolder {
        public final ViewPager pager;
        public final SearchTabLayout tabLayout;

        public PagerHolder(View root) {
            pager = root.findViewById(R.id.search_pager);
            tabLayout = root.findViewById(R.id.search_tab);
        }
    }

    /**
     * The tabs exist only after setupPager, so getTabAt can find the tab to select only after it
     * runs. The colours are then computed from the pager's current item.
     */
    private void initViews() {
        setupPager();
        views.tabLayout.getTabAt(tabIndex).select();
        updateTabColors();
    }

    private void setupPager() {
        views.pager.setAdapter(pagerAdapter);
        // The widget builds its own tabs, one per AppUtils.TabType, before the pager is linked.
        views.tabLayout.setupTabs();

        views.pager.addOnPageChangeListener(new com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
        views.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    // Highlights the selected tab and greys out the others
    final void updateTabColors() {
        int selectedIndex = views.pager.getCurrentItem();
        // The loop bound comes from the enum, so the tab layout must hold at least that many tabs.
        // Each tab needs a custom view containing the text and line views.
        int count = AppUtils.TabType.values().length;

        for (int position = 0; position < count; position++) {
            View tabView = views.tabLayout.getTabAt(position).getCustomView();

            TextView menuText = tabView.findViewById(R.id.tab_menu_text);
            View menuLine = tabView.findViewById(R.id.tab_menu_line);

            if (selectedIndex == position) {
                AppUtils.applyThemeTextColor(getContext(), menuText);
                AppUtils.applyThemeBackground(getContext(), menuLine);
            } else {
                menuText.setTextColor(ContextCompat.getColor(getContext(), R.color.search_product_tab_inactive));
                menuLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.search_product_tab_inactive));
            }
        }
    }

    public void reloadCurrentPage() {
        // Asks the adapter for the item at the current position. Only a SearchProductFragment
        // result is refreshed; anything else is ignored.
        Object obj = pagerAdapter.instantiateItem(views.pager, views.pager.getCurrentItem());
        if (obj instanceof SearchProductFragment) {
            ((SearchProductFragment) obj).refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        views = new PagerHolder(rootView);
        rootView.setTag(views);

        initViews();
        return rootView;
    }
}
