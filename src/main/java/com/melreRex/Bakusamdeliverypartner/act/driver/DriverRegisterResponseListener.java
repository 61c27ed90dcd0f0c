/*
 * Parses the update_account_driver answer after logging it raw, toasts its message whenever
 * parsing gets that far, and closes the registration screen only when the error flag is false.
 */
package com.melreRex.Bakusamdeliverypartner.act.driver;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the answer's message; a success closes the screen with RESULT_OK.
 */
class DriverRegisterResponseListener implements Response.Listener<String> {
    final DriverRegisterActivity activity;

    DriverRegisterResponseListener(DriverRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppUtils.getTag(), String.format("[%s][%s] %s", "update_account_driver", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject json = new JSONObject(response);
            // The message is read before the error flag, so an answer lacking it throws
            // JSONException here and the screen stays open.
            Toast.makeText(activity, json.getString(AppUtils.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
            if (!json.getBoolean(AppUtils.KEY_ERROR)) {
                // The result code is set before finish so the starting screen receives it.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
