/*
 * Starts loading the next list page when a NestedScrollView reaches its bottom. It keeps the same
 * arguments as LoadMoreClickListener and passes them to PageViewHelper.loadListIfConnected when
 * the scroll offset equals the largest possible offset. Nothing starts while
 * PageViewHelper.loading is set.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.model.App;
import app.model.AppViewItem;

final class ScrollEndListener implements NestedScrollView.OnScrollChangeListener {
    final Context context;
    final RelativeLayout loadingLayout;
    final Button retryButton;
    final AppViewItem item;
    final AbsListView listView;
    final int position;
    final RelativeLayout cartSummaryLayout;
    final App config;

    ScrollEndListener(Context context, RelativeLayout loadingLayout, Button retryButton, AppViewItem item, AbsListView listView, int position, RelativeLayout cartSummaryLayout, App config) {
        this.context = context;
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
        this.item = item;
        this.listView = listView;
        this.position = position;
        this.cartSummaryLayout = cartSummaryLayout;
        this.config = config;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The largest scroll offset is the child's height minus the view's height. Example: a view
        // 800 px tall with a child 2000 px tall matches at scrollY 1200. Scrolling is clamped to
        // that value, so an exact equality test can match.
        if (Math.abs(scrollY) == Math.abs(v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
            // Repeated scroll events at the bottom do not start another load while
            // PageViewHelper.loading is set.
            if (!PageViewHelper.loading) {
                PageViewHelper.loadListIfConnected(context, loadingLayout, retryButton, item, listView, position, cartSummaryLayout, config);
            }
        }
    }
}
