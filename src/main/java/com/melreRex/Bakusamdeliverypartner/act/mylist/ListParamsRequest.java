/*
 * Supplies the POST form fields for the list request. Volley calls getParams when it builds the
 * request body, and each value is read from the activity at that moment. So componentUid, viewUid
 * and prefs must already be set on the activity when the request is queued.
 */
package com.melreRex.Bakusamdeliverypartner.act.mylist;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Api parameters request for getting list.
 */
class ListParamsRequest extends StringRequest {
    final MyListUpdateActivity activity;

    ListParamsRequest(MyListUpdateActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // Now preparing the parameters.
        Map<String, String> params = new HashMap<>();
        // prefs is assigned in loadListIfOnline before the first sendRequest, so it is set
        // whenever this request exists.
        params.put(AppUtils.KEY_TOKEN, activity.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, activity.prefs.getLanguage());
        //component uid
        params.put("component_view_uid", activity.componentUid);
        //view uid to be edited
        params.put("view_uid", activity.viewUid);
        // The app-wide view uid comes from a string resource, not from the launching intent.
        params.put(AppUtils.KEY_APP_VIEW_UID, activity.getString(R.string.app_view_uid));

        return params;
    }
}
