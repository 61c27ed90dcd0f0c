/*
 * Volley response listener that stores the bearer token from a JSON reply in AppPreferences and,
 * when asked to, ends the activity with RESULT_OK.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

final class BearerTokenResponseListener implements Listener<String> {
    final String tag;
    final AppPreferences prefs;
    final boolean finishOnSuccess;
    final Activity activity;
    BearerTokenResponseListener(String tag, AppPreferences prefs, boolean finishOnSuccess, Activity activity) {
        this.tag = tag;
        this.prefs = prefs;
        this.finishOnSuccess = finishOnSuccess;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // the response carries the bearer token, so its body is not logged
        Log.d(tag, String.format("[%s][%s]", "load_bearer_token", AppUtils.LOG_RESPONSE));
        try {
            JSONObject json = new JSONObject(response);
            // A missing or JSON-null token leaves the stored bearer token as it was.
            if (!json.isNull("token")) {
                String token = json.getString("token");
                prefs.setBearerToken(token);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // This runs after the try block, so the activity is finished even when the body was not
        // valid JSON or had no token.
        if (finishOnSuccess) {
            activity.setResult(Activity.RESULT_OK,null);
            activity.finish();
        }
    }
}
