/*
 * Logs a failed remove-message request under the conversation tag with the remove_message label,
 * without touching the conversation's views.
 */
package app.conversation2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class RemoveMessageErrorListener implements Response.ErrorListener {

	private final ConversationFragment conversation;

	RemoveMessageErrorListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(
				ConversationFragment.TAG,
				String.format("[%s][%s] %s", "remove_message", AppUtils.LOG_ERROR, error.getMessage())
		);
	}
}
