/*
 * Moves a ViewPager forward one page with animation and wraps to page 0 after the last page; with
 * pageCount 3, page 2 goes to 0 and page 0 goes to 1.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import androidx.viewpager.widget.ViewPager;

final class AutoScrollRunnable implements Runnable {
    final ViewPager pager;
    final int pageCount;
    AutoScrollRunnable(ViewPager pager, int pageCount) {
        this.pager = pager;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        int next = (pager.getCurrentItem() == pageCount - 1) ? 0 : (pager.getCurrentItem() + 1);
        pager.setCurrentItem(next, true);
    }
}
