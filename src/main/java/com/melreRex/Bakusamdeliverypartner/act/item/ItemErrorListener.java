package com.melreRex.Bakusamdeliverypartner.act.item;

import android.util.Log;

import c.a.a.s;
import c.a.a.x;

import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

/**
 * Only logs the failure. Nothing is shown to the user, and the screen stays without a fragment.
 */
class ItemErrorListener implements s.a_2 {

    final ItmVActivity activity;

    ItemErrorListener(ItmVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(x error) {
        Log.e(ItmVActivity.getLogTag(), String.format("[%s][%s] %s", "view_item", AppUtils.LOG_ERROR, error.getMessage()));
    }

}
