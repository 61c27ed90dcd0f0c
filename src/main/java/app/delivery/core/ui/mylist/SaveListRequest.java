package app.delivery.core.ui.mylist;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request that creates or updates a list of a list component.
 */
class SaveListRequest extends StringRequest {
    final ListFragment fragment;

    SaveListRequest(ListFragment fragment, int method, String url,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, fragment.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, fragment.prefs.getLanguage());
        params.put("component_view_uid", fragment.myList.componentUid);
        // A new list has no view uid until the server gives it one.
        if (fragment.myList.viewUid != null) {
            params.put("view_uid", fragment.myList.viewUid);
        }
        params.put("list_name", fragment.myList.listName);
        params.put("list_description", fragment.myList.listDescription);
        return params;
    }
}
