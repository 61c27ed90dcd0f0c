package app.delivery.core.ui.mylist;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs a failed save and lets the user try again.
 */
class SaveListErrorListener implements Response.ErrorListener {
    final ListFragment fragment;

    SaveListErrorListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ListFragment.TAG, String.format("[%s][%s] %s", fragment.endpoint, AppUtils.LOG_ERROR, error.getMessage()));
        fragment.views.save.setEnabled(true);
    }
}
