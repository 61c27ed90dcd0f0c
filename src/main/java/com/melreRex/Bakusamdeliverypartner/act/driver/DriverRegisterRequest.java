/*
 * Volley string request whose form body combines the activity's preferences and app view uid
 * string with the plate and model captured at construction.
 */
package com.melreRex.Bakusamdeliverypartner.act.driver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for update_account_driver: session token, language, app view uid, licence plate
 * and model.
 */
class DriverRegisterRequest extends StringRequest {
    final DriverRegisterActivity activity;
    final String plate;
    final String model;

    DriverRegisterRequest(DriverRegisterActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String plate, String model) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.plate = plate;
        this.model = model;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getParams runs when Volley builds the body, so the token and language are read then, not
        // at construction; the activity's preferences field must already be set, which onCreate
        // does before any press.
        params.put(AppUtils.KEY_TOKEN, activity.preferences.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, activity.preferences.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, activity.getString(R.string.app_view_uid));
        params.put("driver_license_plate", plate);
        params.put("driver_model", model);
        return params;
    }
}
