/*
 * Logs a failed message fetch under the conversation tag with the get_messages label; it changes
 * nothing in the fragment, so the messages already shown stay on screen.
 */
package app.conversation2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class GetMessagesErrorListener implements Response.ErrorListener {
	private final ConversationFragment conversation;

	GetMessagesErrorListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(
				ConversationFragment.TAG,
				String.format("[%s][%s] %s", "get_messages", AppUtils.LOG_ERROR, error.getMessage())
		);
	}
}
