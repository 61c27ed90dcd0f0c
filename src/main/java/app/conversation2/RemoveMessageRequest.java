/*
 * Builds the call that ConversationFragment.removeMessage queues; Volley calls getParams when it
 * encodes the form body, so the token and language come from the fragment's prefs at that moment.
 */
package app.conversation2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded POST body that asks the server to remove one message by its id.
 */
class RemoveMessageRequest extends StringRequest {
	private final ConversationFragment conversation;
	private final String messageId;

	RemoveMessageRequest(ConversationFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener, String messageId) {
		super(method, url, responseListener, errorListener);
		conversation = fragment;
		this.messageId = messageId;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put(AppUtils.KEY_TOKEN, conversation.prefs.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, conversation.prefs.getLanguage());
		// The id is the AttachmentItem id that RemoveMessageConfirmListener passes through
		// removeMessage.
		params.put("message_id", messageId);
		return params;
	}
}
