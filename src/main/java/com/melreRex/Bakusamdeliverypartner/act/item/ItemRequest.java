/*
 * Builds the form body of the view_item POST from fields on ItmVActivity: token and language from
 * its settings, then the item's identity. Volley calls getParams when it encodes the body, so
 * settings and the identity fields must be set before the request is queued.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class ItemRequest extends StringRequest {

    final ItmVActivity activity;

    ItemRequest(ItmVActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> formData = new HashMap<>();
        formData.put(AppUtils.KEY_TOKEN, this.activity.settings.getUserToken());
        formData.put(AppUtils.KEY_LANGUAGE, this.activity.settings.getLanguage());
        String key = "view_uid";
        String value;
        // Without a view uid the item is found by codename and list id instead; for example
        // viewUid null, codename "a", listId "5" sends codename=a and list_id=5 and no view_uid.
        if (this.activity.viewUid == null) {
            formData.put("codename", this.activity.codename);
            key = "list_id";
            value = this.activity.listId;
        }
        else {
            value = this.activity.viewUid;
        }
        formData.put(key, value);
        // parent_view_uid is optional and is left out when null; version is always sent as 1.
        if (this.activity.parentViewUid != null) {
            key = "parent_view_uid";
            value = this.activity.parentViewUid;
            formData.put(key, value);
        }
        formData.put("version", "1");
        return formData;
    }

}
