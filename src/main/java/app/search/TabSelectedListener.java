/*
 * Keeps the search pager, the fragment's tab index and the tab colours in step with the selected
 * tab; reselecting or leaving a tab does nothing.
 */
package app.search;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the search pager to the selected tab and recolours the tabs.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final SearchFragment fragment;

    TabSelectedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // false jumps to the page without the scroll animation.
        fragment.views.pager.setCurrentItem(tab.getPosition(), false);
        fragment.tabIndex = tab.getPosition();
        fragment.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
