/*
 * Logs failures of the list request that MyListUpdateActivity sends. Nothing is shown to the user
 * and no retry is made here.
 */
package com.melreRex.Bakusamdeliverypartner.act.mylist;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Api error listener for getting list.
 */
class ListErrorListener implements Response.ErrorListener {
    final MyListUpdateActivity activity;

    ListErrorListener(MyListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // A null error message is still formatted, since String.format prints a null argument as
        // "null".
        Log.e(MyListUpdateActivity.TAG, String.format("[%s][%s] %s",
                "view_my_list", AppUtils.LOG_ERROR, error.getMessage()));
    }
}
