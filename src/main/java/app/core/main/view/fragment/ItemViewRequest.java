/*
 * Holds the host fragment so that Volley, when it encodes the POST body, reads the token, language
 * and view uid from it at send time.
 */
package app.core.main.view.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for view_item by the uid the host screen was started with.
 */
class ItemViewRequest extends StringRequest {

    final ItemHostFragment fragment;

    ItemViewRequest(ItemHostFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> formData = new HashMap<>();
        // The request is only built in onViewCreated after settings is set, on the same network-up
        // path, so settings is non-null here.
        formData.put(AppUtils.KEY_TOKEN, fragment.settings.getUserToken());
        formData.put(AppUtils.KEY_LANGUAGE, fragment.settings.getLanguage());
        formData.put("view_uid", fragment.viewUid);
        return formData;
    }

}
