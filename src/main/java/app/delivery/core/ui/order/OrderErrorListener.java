package app.delivery.core.ui.order;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs a failed order request; the screen keeps what it showed.
 */
class OrderErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(OrderFragment.TAG, String.format("[%s][%s] %s", "open_order", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
