/*
 * Writes a failed balance request to the error log under the activity's tag.
 */
package com.melreRex.Bakusamdeliverypartner.act.act;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs a failed balance request; the screen stays empty.
 */
class AccountBalanceErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Logs as [view_account_balance][LOG_ERROR] message; an error without a message prints
        // null.
        Log.e(AccountBalanceAct.TAG, String.format("[%s][%s] %s", "view_account_balance", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
