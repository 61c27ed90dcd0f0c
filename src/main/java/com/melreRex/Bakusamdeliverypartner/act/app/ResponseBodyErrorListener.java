/*
 * Volley error callback that logs the raw response body at info level when the failure carries
 * one; otherwise it logs nothing. The bytes are decoded with the platform's default charset.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import com.android.volley.VolleyError;

class ResponseBodyErrorListener implements com.android.volley.Response.ErrorListener
{
    final AppViewActivity activity;

    /**
     * Instantiates a new Error Listener.
     */
    ResponseBodyErrorListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null)
        {
            String json = new String(response.data);
            Log.i(AppViewActivity.getLogTag(), json);
        }
    }
}
