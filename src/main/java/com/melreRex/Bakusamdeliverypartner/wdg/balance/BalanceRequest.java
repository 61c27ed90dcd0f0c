/*
 * Builds the POST form for a balance sheet's send. It pairs the amount, fixed when the request is
 * created, with the session token, language and app view uid. getParams reads those three from the
 * owning sheet's preferences and context each time it is called, not when the request is made.
 */
package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request of a balance sheet: session token, language, app view uid and the amount entered.
 */
class BalanceRequest extends StringRequest {
    final BalanceSheetFragment owner;
    final String amount;

    BalanceRequest(BalanceSheetFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String amount) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.amount = amount;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The token and language come from the sheet's preferences, so setPreferences must have
        // been called before the request is queued.
        params.put(AppUtils.KEY_TOKEN, owner.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, owner.prefs.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, owner.context.getString(R.string.app_view_uid));
        // The text is sent as the user typed it; an empty field sends an empty string.
        params.put("amount", amount);
        return params;
    }
}
