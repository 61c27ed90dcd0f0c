package com.melreRex.Bakusamdeliverypartner.helpers;

import android.widget.AbsListView;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Allows pull-to-refresh only while the grid shows its top.
 */
final class GridScrollListener implements AbsListView.OnScrollListener {
    final GridView grid;
    final SwipeRefreshLayout swipe;

    GridScrollListener(GridView grid, SwipeRefreshLayout swipe) {
        this.grid = grid;
        this.swipe = swipe;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        swipe.setEnabled(firstVisibleItem == 0 && (grid.getChildCount() == 0 || grid.getChildAt(0).getTop() >= 0));
    }
}
