/*
 * Handles the get_messages reply for ConversationFragment, writing straight into its messages list
 * and adapter.
 */
package app.conversation2;

import android.util.Log;

import com.android.volley.Response;

import app.model.AttachmentItem;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the fetched conversation; a false status means success and its message array replaces
 * the shown messages.
 */
class GetMessagesResponseListener implements Response.Listener<String> {
	private final ConversationFragment conversation;

	GetMessagesResponseListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onResponse(String response) {
		Log.d(ConversationFragment.TAG, String.format("[%s][%s] %s", "get_messages", AppUtils.LOG_RESPONSE, response));

		try {
			JSONObject jsonRootObject = new JSONObject(response);
			// The list is cleared and refilled rather than merged, so messages gone on the server
			// vanish here; handleMessage is the per-message path.
			if (!jsonRootObject.getBoolean(AppUtils.KEY_STATUS)) {
				conversation.messages.clear();
				conversation.messages.addAll(AttachmentItem.parseList(jsonRootObject.getJSONArray(AppUtils.KEY_MESSAGE)));
				conversation.adapter.notifyDataSetChanged();
			} else {
				// An error status only reaches the log; the shown list stays as it was.
				String error = jsonRootObject.getString(AppUtils.KEY_ERROR);
				Log.e(ConversationFragment.TAG, String.format("[%s][%s] %s", "get_messages", AppUtils.LOG_ERROR, error));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key is only printed, with no toast.
			e.printStackTrace();
		}
	}
}
