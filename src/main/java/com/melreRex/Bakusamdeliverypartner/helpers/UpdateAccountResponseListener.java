/*
 * Handles the partner account update reply. On success it shows the server's success message, if
 * there is one, and closes the activity with RESULT_OK. On failure it logs and toasts the error
 * message and leaves the activity open.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateAccountResponseListener implements Listener<String> {
    final Context context;
    UpdateAccountResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppUtils.getTag(), String.format("[%s][%s] %s", "update_account_partner", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject json = new JSONObject(response);
            boolean error = json.getBoolean(AppUtils.KEY_ERROR);
            if (!error) {
                // The success message is optional: a missing or JSON-null one skips the toast, but
                // the activity still finishes.
                if (!json.isNull(AppUtils.KEY_SUCCESS_MESSAGE)) {
                    String message = json.getString(AppUtils.KEY_SUCCESS_MESSAGE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
                ((Activity)context).setResult(Activity.RESULT_OK);
                ((Activity)context).finish();
            } else {
                // getString throws if the message is missing, so the catch then skips both the log
                // and the toast.
                String message = json.getString(AppUtils.KEY_MESSAGE);
                Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "update_account_partner", AppUtils.LOG_ERROR, message));
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
