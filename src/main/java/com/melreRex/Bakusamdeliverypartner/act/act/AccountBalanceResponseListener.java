/*
 * Parses the balance answer. When error is false it writes the currency and grouped balance into
 * balanceText and gives transactionList a BalanceDetailAdapter over the parsed transactions;
 * otherwise it logs and toasts the server's message.
 */
package com.melreRex.Bakusamdeliverypartner.act.act;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.adapter.BalanceDetailAdapter;
import app.model.Transaction;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the balance and lists its transactions, or the server's error message.
 */
class AccountBalanceResponseListener implements Response.Listener<String>
{
    final AccountBalanceAct activity;

    AccountBalanceResponseListener(AccountBalanceAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d(AccountBalanceAct.TAG, String.format("[%s][%s] %s", "view_account_balance", AppUtils.LOG_RESPONSE, response));

        try
        {
            JSONObject result = new JSONObject(response);
            // A missing error key throws, and the catch leaves the screen empty.
            if (!result.getBoolean(AppUtils.KEY_ERROR))
            {
                // Grouped in the device locale: currency USD and balance 1234567 give USD with
                // 1,234,567 in a US locale, placed by the account_balance_total string.
                activity.balanceText.setText(activity.getString(R.string.account_balance_total, result.getString("currency"),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(result.getLong("balance"))));
                AppUtils.applyPriceStyle(activity, activity.balanceText);
                // The balance is set first, so a missing transactions array still shows the
                // balance, with no rows listed.
                activity.transactionList.setAdapter(new BalanceDetailAdapter(activity,
                        R.layout.list_my_app_balance_report_detail, Transaction.parseList(result.getJSONArray("transactions"))));
            }
            else
            {
                String error = result.getString(AppUtils.KEY_MESSAGE);
                Log.e(AccountBalanceAct.TAG, String.format("[%s][%s] %s", "view_account_balance", AppUtils.LOG_ERROR, error));
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
