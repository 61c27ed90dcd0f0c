/*
 * Volley POST request that builds its form parameters from the SearchProductFragment's state: user
 * token, language, app view uid, page and search code, plus the query when it is non-null. Volley
 * calls getParams when it builds the body, so the fields are read at send time rather than at
 * construction.
 */
package app.search;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class SearchRequest extends StringRequest {
    final SearchProductFragment fragment;

    SearchRequest(SearchProductFragment frag, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        fragment = frag;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, fragment.session.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, fragment.getString(R.string.app_view_uid));
        params.put("currentPage", String.valueOf(fragment.currentPage));

        if (fragment.searchQuery != null) {
            params.put("searchQuery", fragment.searchQuery);
        }

        params.put("searchCode", String.valueOf(fragment.searchCode));
        return params;
    }
}
