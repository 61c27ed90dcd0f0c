package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Only logs the failure; the sheet stays open so the user can send again.
 */
class BalanceErrorListener implements Response.ErrorListener {
    final BalanceSheetFragment owner;

    BalanceErrorListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The endpoint in brackets tells top-up failures from withdraw failures under the shared
        // tag. A null message prints as "null".
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", owner.getEndpoint(), AppUtils.LOG_ERROR, error.getMessage()));
    }
}
