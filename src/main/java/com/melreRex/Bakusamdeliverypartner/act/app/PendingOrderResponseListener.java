/*
 * Parses the check_notification response and shows or hides the pending-order button. The button
 * is looked up, stored on the activity and hidden first. It is made visible, animated and given a
 * click handler only when success is true and data.pending_order.unique_id is present. A false
 * success shows the server message as a long toast; a JSON error only prints its stack trace and
 * leaves the button hidden.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PendingOrderResponseListener implements com.android.volley.Response.Listener<String>
{
    final AppViewActivity activity;

    PendingOrderResponseListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "check_notification", AppUtils.LOG_RESPONSE, response));

        try
        {
            // Storing the view in the field lets PendingOrderClickListener hide the same button
            // later.
            activity.pendingOrderButton = activity.findViewById(R.id.pending_order);
            activity.pendingOrderButton.setVisibility(View.GONE);

            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.getBoolean(AppUtils.KEY_SUCCESS))
            {
                // Each level is checked with isNull, so a missing or JSON-null data, pending_order
                // or unique_id leaves the button hidden without an error.
                if (!jsonResponse.isNull(AppUtils.KEY_DATA))
                {
                    JSONObject data = jsonResponse.getJSONObject(AppUtils.KEY_DATA);
                    if (!data.isNull("pending_order"))
                    {
                        JSONObject pendingOrder = data.getJSONObject("pending_order");
                        if (!pendingOrder.isNull("unique_id"))
                        {
                            String uniqueId = pendingOrder.getString("unique_id");
                            activity.pendingOrderButton.setVisibility(View.VISIBLE);
                            AppUtils.animateView(activity, activity.pendingOrderButton);
                            // A new listener is set on each response, binding the button to the
                            // latest unique id.
                            activity.pendingOrderButton.setOnClickListener(new PendingOrderClickListener(this, uniqueId));
                        }
                    }
                }
            }
            else
            {
                String error = jsonResponse.getString(AppUtils.KEY_MESSAGE);
                Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "check_notification", AppUtils.LOG_ERROR, error));
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
    }
}
