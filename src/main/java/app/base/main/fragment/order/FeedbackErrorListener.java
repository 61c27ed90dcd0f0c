package app.base.main.fragment.order;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs a failed complaint or review request and lets the user send again.
 */
class FeedbackErrorListener implements Response.ErrorListener {
    final OrderImageSelector fragment;

    FeedbackErrorListener(OrderImageSelector fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(OrderImageSelector.TAG, String.format("[%s][%s] %s", fragment.endpoint, AppUtils.LOG_ERROR, error.getMessage()));
        fragment.sendButton.setEnabled(true);
    }
}
