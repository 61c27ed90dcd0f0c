/*
 * Handles a failed list-page request from Volley. It logs the error message under PageViewHelper's
 * tag with the load_list label, then calls PageViewHelper.updateReloadVisibility with the loading
 * layout, retry button and item it was built with.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.model.AppViewItem;

final class ListErrorListener implements Response.ErrorListener {
    final RelativeLayout loadingLayout;
    final Button retryButton;
    final AppViewItem item;

    ListErrorListener(RelativeLayout loadingLayout, Button retryButton, AppViewItem item) {
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(PageViewHelper.getTag(), String.format("[%s][%s] %s", "load_list", AppUtils.LOG_ERROR, error.getMessage()));
        PageViewHelper.updateReloadVisibility(loadingLayout, retryButton, item);
    }
}
