package app.delivery.core.ui.order;

import android.util.Log;

import com.android.volley.Response;

import app.model.Order;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the order of the answer, or the server's error message on the screen.
 */
class OrderResponseListener implements Response.Listener<String> {
    final OrderFragment fragment;

    OrderResponseListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.d(OrderFragment.TAG, String.format("[%s][%s] %s", "open_order", AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject result = new JSONObject(response);
            if (!result.getBoolean(AppUtils.KEY_ERROR)) {
                fragment.showOrder(new Order(result.getJSONObject("order"), 10));
            }
            else {
                String error = result.getString(AppUtils.KEY_MESSAGE);
                Log.e(OrderFragment.TAG, String.format("[%s][%s] %s", "open_order", AppUtils.LOG_ERROR, error));
                fragment.showMessage(error);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
