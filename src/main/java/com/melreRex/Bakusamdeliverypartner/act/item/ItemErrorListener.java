/*
 * Logs a failed view_item request under the activity's log tag; nothing is shown to the user and
 * no fragment is added.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class ItemErrorListener implements Response.ErrorListener {

    final ItmVActivity activity;

    ItemErrorListener(ItmVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ItmVActivity.getLogTag(), String.format("[%s][%s] %s", "view_item", AppUtils.LOG_ERROR, error.getMessage()));
    }

}
