package app.search;

import androidx.viewpager.widget.ViewPager;

/**
 * Allows pull-to-refresh only while the pager is not being dragged or settling.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AppViewFragment fragment;

    PageChangeListener(AppViewFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
    }
}
