package app.core.main.view.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Only logs the failure; the host screen keeps its empty fields.
 */
class ItemViewErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // No toast and no retry; only the log records the failure.
        Log.e(ItemHostFragment.TAG, String.format("[%s][%s] %s", "view_item", AppUtils.LOG_ERROR, error.getMessage()));
    }

}
