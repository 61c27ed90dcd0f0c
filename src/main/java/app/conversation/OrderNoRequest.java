package app.conversation;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class OrderNoRequest extends StringRequest {
    final ConversationAdapter owner;
    final String orderNo;

    OrderNoRequest(ConversationAdapter owner, int method, String url, Response.Listener<String> listener,
                   Response.ErrorListener errorListener, String orderNo) {
        // Sends the session's user id and token along with the order number as form parameters.
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.orderNo = orderNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put(AppUtils.KEY_USER_ID, owner.session.getUserId());
        params.put(AppUtils.KEY_TOKEN, owner.session.getUserToken());
        // The order number key is a literal rather than an AppUtils constant.
        params.put("order_no", orderNo);

        return params;
    }
}
