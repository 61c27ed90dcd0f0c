package app.delivery.core.ui.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request for one order of the session's user.
 */
class OrderRequest extends StringRequest {
    final OrderFragment fragment;

    OrderRequest(OrderFragment fragment, int method, String url,
                 Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, fragment.prefs.getUserToken());
        params.put(AppUtils.KEY_USER_ID, fragment.prefs.getUserId());
        params.put("order_no", fragment.orderNo);
        return params;
    }
}
