/*
 * Sends the row's order number to the open-order endpoint through OrderNoRequest on the shared
 * Volley queue, tagged open_order; the response and error listeners both get the button, so they
 * are where it can be turned back on.
 */
package app.conversation;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Looks up the order a row names; the button stays disabled until the answer comes.
 */
class OrderClickListener implements View.OnClickListener {
    final ConversationAdapter owner;
    final String orderNo;

    OrderClickListener(ConversationAdapter owner, String orderNo) {
        this.owner = owner;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner.activity)) {
            // The cast requires this listener to sit on a Button; disabling it first stops repeat
            // taps from queuing a second request.
            Button button = (Button) v;
            button.setEnabled(false);
            StringRequest orderRequest = new OrderNoRequest(owner, Request.Method.POST, AppUtils.URL_OPEN_ORDER,
                    new OrderResponseListener(owner, button), new OrderErrorListener(owner, button), orderNo);
            AppController.getInstance().addToRequestQueue(orderRequest, "open_order");
        } else {
            // Offline, no request is made and the button is never disabled.
            Toast.makeText(owner.activity, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
