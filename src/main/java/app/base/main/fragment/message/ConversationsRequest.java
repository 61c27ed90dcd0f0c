package app.base.main.fragment.message;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST for the user's conversations; with a conversation id it removes that one first.
 */
class ConversationsRequest extends StringRequest {
    final AdminMessageFragment fragment;
    final String conversationId;

    ConversationsRequest(AdminMessageFragment fragment, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, String conversationId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.conversationId = conversationId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, fragment.session.getLanguage());
        params.put(AppUtils.KEY_APP_VIEW_UID, fragment.getString(R.string.app_view_uid));
        if (conversationId != null) {
            params.put("conversation_id", conversationId);
        }
        return params;
    }
}
