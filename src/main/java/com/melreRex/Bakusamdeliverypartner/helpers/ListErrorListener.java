package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.model.AppViewItem;

/**
 * Handles a network failure by logging it and updating the reload footer so the user can retry.
 */
final class ListErrorListener implements Response.ErrorListener {
    final RelativeLayout layout;
    final Button retryButton;
    final AppViewItem item;

    ListErrorListener(RelativeLayout layout, Button retryButton, AppViewItem item) {
        this.layout = layout;
        this.retryButton = retryButton;
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(PageViewHelper.getTag(), String.format("[%s][%s] %s", "load_list", AppUtils.LOG_ERROR, error.getMessage()));
        PageViewHelper.updateReloadVisibility(layout, retryButton, item);
    }
}
