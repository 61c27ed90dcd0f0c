package app.conversation;

import android.util.Log;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class OrderErrorListener implements Response.ErrorListener {
    final ConversationAdapter owner;
    final Button button;

    OrderErrorListener(ConversationAdapter owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors are only logged; no message is shown to the user.
        Log.e(ConversationAdapter.getLogTag(), String.format("[%s][%s] %s", "open_order", AppUtils.LOG_ERROR, error.getMessage()));

        button.setEnabled(true);
    }
}
