/*
 * Parses the load_account_driver answer after logging it raw. When the error flag is false, it
 * builds a UserProfile from the driver object and hands it to the activity; otherwise it toasts
 * the server's message.
 */
package com.melreRex.Bakusamdeliverypartner.act.driver;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.UserProfile;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the driver data of the load_account_driver answer, or its error message.
 */
class DriverInfoResponseListener implements Response.Listener<String> {
    final DriverInfoActivity activity;

    DriverInfoResponseListener(DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_driver", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean(AppUtils.KEY_ERROR)) {
                // A missing error key or driver object throws JSONException, which is only
                // printed, so the screen shows nothing new.
                activity.showDriver(new UserProfile(json.getJSONObject("driver"), 2));
            } else {
                Toast.makeText(activity, json.getString(AppUtils.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
