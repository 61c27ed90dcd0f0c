package com.melreRex.Bakusamdeliverypartner.act.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends a JSON accept header, a Bearer authorization header and the current language.
 */
class AuthHeaderRequest extends c.a.a.a.o
{
    final AppViewActivity activity;

    AuthHeaderRequest(AppViewActivity activity, int method, String url, c.a.a.s.b_2 responseListener, c.a.a.s.a_2 errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A null bearer token is formatted as the text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", activity.preferences.getBearerToken()));
        headers.put("Accept-Language", activity.preferences.getLanguage());
        return headers;
    }
}
