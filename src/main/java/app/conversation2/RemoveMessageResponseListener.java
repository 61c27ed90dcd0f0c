/*
 * Handles a remove-message reply. A false status with a message object passes it to the
 * conversation's handleMessage, and a true status logs the error text and shows it as a toast. A
 * false status with no message, or a body that fails to parse, changes nothing on screen.
 */
package app.conversation2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveMessageResponseListener implements Response.Listener<String> {

	private final ConversationFragment conversation;

	RemoveMessageResponseListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onResponse(String response) {
		Log.d(ConversationFragment.TAG, String.format("[%s][%s] %s", "remove_message", AppUtils.LOG_RESPONSE, response));

		try {
			JSONObject jsonRootObject = new JSONObject(response);
			Boolean status = jsonRootObject.getBoolean(AppUtils.KEY_STATUS);
			if (!status) {
				// A false status whose message is null is accepted without any call or toast.
				if (!jsonRootObject.isNull("message")) {
					JSONObject message = jsonRootObject.getJSONObject("message");
					conversation.handleMessage(message);
				}
			} else {
				String error = jsonRootObject.getString(AppUtils.KEY_ERROR);
				Log.e(ConversationFragment.TAG, String.format("[%s][%s] %s", "remove_message", AppUtils.LOG_ERROR, error));
				Toast.makeText(conversation.getActivity(), error, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
