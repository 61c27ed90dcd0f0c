package app.base.main.fragment.message;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs a failed conversations request; the shown list stays as it was.
 */
class ConversationsErrorListener implements Response.ErrorListener {
    final String tag;

    ConversationsErrorListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AdminMessageFragment.TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, error.getMessage()));
    }
}
