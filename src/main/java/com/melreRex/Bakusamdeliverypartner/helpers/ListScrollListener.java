package com.melreRex.Bakusamdeliverypartner.helpers;

import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Allows pull-to-refresh only while the list shows its top, as GridScrollListener does for a grid.
 */
final class ListScrollListener extends GridScrollListener {
    /**
     * A ListView is an AbsListView, so the grid's check applies unchanged.
     */
    ListScrollListener(ListView list, SwipeRefreshLayout swipe) {
        super(list, swipe);
    }
}
