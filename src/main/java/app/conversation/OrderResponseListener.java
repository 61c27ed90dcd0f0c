package app.conversation;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordcpact;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;
import com.melreRex.Bakusamdeliverypartner.act.ordersell.OrderSellDetailActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseListener implements Response.Listener<String> {
    final ConversationAdapter owner;
    final Button button;

    OrderResponseListener(ConversationAdapter owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onResponse(String response) {

        Log.d(ConversationAdapter.getLogTag(), String.format("[%s][%s] %s", "open_order", AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject jsonObj = new JSONObject(response);
            if (!jsonObj.getBoolean(AppUtils.KEY_ERROR)) {
                // A successful response with a null order does nothing except re-enable the
                // button.
                if (!jsonObj.isNull("order")) {
                    JSONObject orderObj = jsonObj.getJSONObject("order");

                    int status = orderObj.getInt("status");
                    String orderNumber = orderObj.getString("unique_id");


                    // app_type 3 always opens the sell detail screen, whatever the order status.
                    if (owner.getContext().getResources().getInteger(R.integer.app_type) == 3) {
                        Intent intent = new Intent(owner.activity, OrderSellDetailActivity.class);
                        intent.putExtra(AppUtils.EXTRA_UNIQUE_ID, orderNumber);
                        owner.activity.startActivity(intent);
                    } else {

                        // Only status 0 or 2 may be opened; others show a not-allowed toast.
                        if (status == 2 || status == 0) {

                            Intent intent;
                            // order_status is compared as the string "1", so a numeric 1 in the
                            // JSON would not match and would open ordetact.
                            if (orderObj.get("order_status").equals("1")) {
                                intent = new Intent(owner.activity, ordcpact.class);
                            } else {
                                intent = new Intent(owner.activity, ordetact.class);
                            }
                            intent.putExtra(AppUtils.EXTRA_UNIQUE_ID, orderNumber);
                            owner.activity.startActivity(intent);

                        } else {

                            String message = owner.activity.getString(R.string.message_conversation_order_not_allowed);
                            Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            } else {
                String errorMsg = jsonObj.getString(AppUtils.KEY_MESSAGE);
                Log.e(ConversationAdapter.getLogTag(), String.format("[%s][%s] %s", "open_order", AppUtils.LOG_ERROR, errorMsg));
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

            }

            // The button is re-enabled on every outcome, including parse failure, so the user can
            // retry.
            button.setEnabled(true);

        } catch (JSONException e) {
            e.printStackTrace();
            button.setEnabled(true);
        }

    }
}
