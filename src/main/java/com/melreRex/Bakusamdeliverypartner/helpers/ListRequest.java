/*
 * Volley string request for one page of a list component. It sends the user token from
 * PageViewHelper.dataManager, the item's viewUid, and the item's currentPage as form parameters.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.model.AppViewItem;

import java.util.HashMap;
import java.util.Map;

final class ListRequest extends StringRequest {
    final AppViewItem item;

    ListRequest(int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, AppViewItem item) {
        super(method, url, responseListener, errorListener);
        this.item = item;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, PageViewHelper.dataManager.getUserToken());
        params.put("component_view_uid", item.viewUid);
        params.put("currentPage", String.valueOf(item.currentPage));
        return params;
    }
}
