package com.melreRex.Bakusamdeliverypartner.act.app;

import android.util.Log;

import c.a.a.x;

/**
 * Logs the raw body of an error response when one is present; errors without a body are ignored.
 */
class ResponseBodyErrorListener implements c.a.a.s.a_2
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
    public void onErrorResponse(x error)
    {
        c.a.a.m response = error.a;
        if (response != null && response.b != null)
        {
            // Bytes are decoded with the platform default charset.
            String json = new String(response.b);
            Log.i(AppViewActivity.getLogTag(), json);
        }
    }
}
