/*
 * Handles a balance sheet's answer. It logs the raw body under the sheet's endpoint, shows the
 * server's message as a toast on the sheet's context, and dismisses the sheet only when the error
 * flag is false.
 */
package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the answer's message; a success also closes the sheet.
 */
class BalanceResponseListener implements Response.Listener<String> {
    final BalanceSheetFragment owner;

    BalanceResponseListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppUtils.getTag(), String.format("[%s][%s] %s", owner.getEndpoint(), AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject json = new JSONObject(response);
            // A missing message key throws here, before any toast, so nothing is shown.
            Toast.makeText(owner.context, json.getString(AppUtils.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
            // The toast is shown before this check, so a missing error key still shows the message
            // but leaves the sheet open.
            if (!json.getBoolean(AppUtils.KEY_ERROR)) {
                owner.dismiss();
            }
        } catch (JSONException ex) {
            // A body that is not JSON is only printed; the user sees nothing and the sheet stays
            // open.
            ex.printStackTrace();
        }
    }
}
