/*
 * Handles the server's answer to the load_account_partner request. It logs the raw text and parses
 * it as JSON. When the error flag is false, the "partner" object is wrapped in a UserProfile and
 * passed to the activity's showPartner; otherwise the server's message is shown in a short toast.
 */
package com.melreRex.Bakusamdeliverypartner.act.partner;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.UserProfile;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the partner data of the load_account_partner answer, or its error message.
 */
class PartnerInfoResponseListener implements Response.Listener<String> {
    /**
     * Receives the parsed partner and also serves as the toast's context.
     */
    final PartnerInfoActivity activity;

    PartnerInfoResponseListener(PartnerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_partner", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws when the error key is missing or is not a boolean, so a malformed
            // answer goes to the catch below.
            if (!json.getBoolean(AppUtils.KEY_ERROR)) {
                activity.showPartner(new UserProfile(json.getJSONObject("partner"), 6));
            } else {
                Toast.makeText(activity, json.getString(AppUtils.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            // Bad JSON, or a missing partner or message key, is only printed, and the user sees
            // nothing.
            ex.printStackTrace();
        }
    }
}
