/*
 * Enables pull-to-refresh only while the pager shows its first page: page 0 enables it and page 2
 * disables it. Scroll callbacks are ignored.
 */
package app.search;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AppViewFragment fragment;

    PageChangeListener(AppViewFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.setRefreshEnabled(position == 0);
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }
}
