/*
 * Handles the check_review response. When the KEY_ERROR flag is false, it opens one ordgivrevact
 * screen for each id in the orders array and passes that id as the unique id extra. When the flag
 * is true, the KEY_ERROR_MESSAGE text is logged and shown as a short toast. Malformed JSON only
 * prints a stack trace and shows nothing.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.act.ord.ordgivrevact;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReviewCheckResponseListener implements com.android.volley.Response.Listener<String>
{
    final AppViewActivity activity;

    ReviewCheckResponseListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "check_review", AppUtils.LOG_RESPONSE, response));

        try
        {
            JSONObject jsonResponse = new JSONObject(response);
            // A missing or non-boolean flag throws JSONException, which lands in the catch with
            // nothing shown.
            if (!jsonResponse.getBoolean(AppUtils.KEY_ERROR))
            {
                if (!jsonResponse.isNull("orders"))
                {
                    JSONArray orders = jsonResponse.getJSONArray("orders");
                    // Activities start in array order, so for orders ["A","B"] the screen for B
                    // starts last and sits on top of A's.
                    for (int i = 0; i < orders.length(); i++)
                    {
                        String uniqueId = orders.getString(i);
                        Intent intent = new Intent(activity, ordgivrevact.class);
                        intent.putExtra(AppUtils.EXTRA_UNIQUE_ID, uniqueId);
                        activity.startActivity(intent);
                    }
                }
            }
            else
            {
                String error = jsonResponse.getString(AppUtils.KEY_ERROR_MESSAGE);
                Log.e(AppViewActivity.getLogTag(), String.format("[%s][%s] %s", "check_review", AppUtils.LOG_ERROR, error));
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
    }
}
