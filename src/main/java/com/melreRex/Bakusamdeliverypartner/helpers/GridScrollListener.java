/*
 * Turns pull-to-refresh on or off on each scroll event, depending on whether the list is at its
 * very top.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Allows pull-to-refresh only while the grid shows its top.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    final AbsListView list;
    final SwipeRefreshLayout swipe;

    GridScrollListener(AbsListView list, SwipeRefreshLayout swipe) {
        this.list = list;
        this.swipe = swipe;
    }

    /**
     * Scroll state changes need no handling, since onScroll sees every position change.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Enabled only when item 0 is first and its top is not above the edge; an empty list
        // enables it, while item 0 at top -12 means it is partly scrolled, so refresh stays off.
        swipe.setEnabled(firstVisibleItem == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0));
    }
}
