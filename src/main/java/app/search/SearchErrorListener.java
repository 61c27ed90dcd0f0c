/*
 * Logs a failed product search and calls onLoadFinished, which hides the loading view and shows
 * the reload button if pages remain. The list and the page counters are left unchanged.
 */
package app.search;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class SearchErrorListener implements Response.ErrorListener {
    final SearchProductFragment fragment;

    SearchErrorListener(SearchProductFragment frag) {
        fragment = frag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(SearchProductFragment.TAG, String.format("[%s][%s] %s", "load_search_product", AppUtils.LOG_ERROR, error.getMessage()));
        fragment.onLoadFinished();
    }
}
