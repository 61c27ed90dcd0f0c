package com.melreRex.Bakusamdeliverypartner.act.item;

import c.a.a.a.o;
import c.a.a.s;

import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for view_item. Its parameters are built from the activity's fields when the request
 * is sent.
 */
class ItemRequest extends o {

    final ItmVActivity activity;

    ItemRequest(ItmVActivity activity, int method, String url, s.b_2<String> responseListener, s.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> formData = new HashMap<>();
        // Assumes settings was set in fetchItem before this request was queued.
        formData.put(AppUtils.PARAM_TOKEN, this.activity.settings.getUserToken());
        formData.put(AppUtils.PARAM_LANGUAGE, this.activity.settings.getLanguage());
        String key = "view_uid";
        String value;
        // With no viewUid it sends codename plus list_id. Otherwise it sends view_uid alone.
        if (this.activity.viewUid == null) {
            formData.put("codename", this.activity.codename);
            key = "list_id";
            value = this.activity.listId;
        }
        else {
            value = this.activity.viewUid;
        }
        formData.put(key, value);
        if (this.activity.parentViewUid != null) {
            key = "parent_view_uid";
            value = this.activity.parentViewUid;
            formData.put(key, value);
        }
        formData.put("version", "1");
        return formData;
    }

}
