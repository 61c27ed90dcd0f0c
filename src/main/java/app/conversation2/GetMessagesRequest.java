/*
 * Builds the POST form for fetching a conversation's messages from the fragment's prefs and its
 * two parties, read when Volley encodes the body.
 */
package app.conversation2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class GetMessagesRequest extends StringRequest {
	private final ConversationFragment conversation;

	GetMessagesRequest(ConversationFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		conversation = fragment;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put(AppUtils.KEY_TOKEN, conversation.prefs.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, conversation.prefs.getLanguage());
		// Each party is a numeric type plus a view uid, sent as text; for example a fromType of 2
		// is sent as from_type 2.
		params.put("from_type", String.valueOf(conversation.fromType));
		params.put("from_view_uid", conversation.fromViewUid);
		params.put("to_type", String.valueOf(conversation.toType));
		params.put("to_view_uid", conversation.toViewUid);
		return params;
	}
}
