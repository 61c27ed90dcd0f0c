/*
 * Click handler for a load-more control. It holds every argument
 * PageViewHelper.loadListIfConnected needs and passes them on unchanged on each click.
 * ScrollEndListener makes the same call when the scroll reaches the bottom, so both triggers lead
 * to one loading path.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.model.App;
import app.model.AppViewItem;

final class LoadMoreClickListener implements View.OnClickListener {
    final Context context;
    final RelativeLayout loadingLayout;
    final Button retryButton;
    final AppViewItem item;
    final AbsListView listView;
    final int position;
    final RelativeLayout cartSummaryLayout;
    final App config;

    LoadMoreClickListener(Context context, RelativeLayout loadingLayout, Button retryButton, AppViewItem item, AbsListView listView, int position, RelativeLayout cartSummaryLayout, App config) {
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
    public void onClick(View v) {
        PageViewHelper.loadListIfConnected(context, loadingLayout, retryButton, item, listView, position, cartSummaryLayout, config);
    }
}
