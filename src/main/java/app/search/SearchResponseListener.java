/*
 * Parses a product search response. When the error flag is false it appends products.item to the
 * fragment, copies currentPage and numPage into its counters, then calls onLoadFinished; otherwise
 * it logs the server message. Every branch, including a JSONException, ends in onLoadFinished, so
 * the loading view is hidden.
 */
package app.search;

import android.util.Log;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<String> {
    final SearchProductFragment fragment;

    SearchResponseListener(SearchProductFragment frag) {
        fragment = frag;
    }

    @Override
    public void onResponse(String response) {
        Log.d(SearchProductFragment.TAG, String.format("[%s][%s] %s", "load_search_product", AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isError = jsonObject.getBoolean(AppUtils.KEY_ERROR);

            if (!isError) {
                jsonObject = jsonObject.getJSONObject("products");
                JSONArray jsonArray = jsonObject.getJSONArray("item");

                fragment.addProducts(jsonArray);
                // The counters are set after addProducts but before onLoadFinished, which reads
                // them to choose the button state. If a key is missing, the exception skips these
                // lines and the old counters are used.
                fragment.currentPage = jsonObject.getInt("currentPage");
                fragment.totalPages = jsonObject.getInt("numPage");
                fragment.onLoadFinished();
            } else {
                String errorText = jsonObject.getString(AppUtils.KEY_MESSAGE);
                Log.e(SearchProductFragment.TAG, String.format("[%s][%s] %s", "load_search_product", AppUtils.LOG_ERROR, errorText));
                fragment.onLoadFinished();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.onLoadFinished();
        }
    }
}
