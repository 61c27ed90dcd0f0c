/*
 * Forwards each order refresh broadcast that ordetact registers it for to its order fragment,
 * which then reloads the order.
 */
package com.melreRex.Bakusamdeliverypartner.act.ord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.delivery.core.ui.order.OrderFragment;

class OrderRefreshReceiver extends BroadcastReceiver {

    final ordetact activity;
    final OrderFragment fragment;

    OrderRefreshReceiver(ordetact activity, OrderFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are not read, so every delivery triggers a reload.
        fragment.refreshOrder();
    }
}
