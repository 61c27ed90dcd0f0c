/*
 * Handles an image upload reply. The progress display is dismissed before any parsing, so it
 * closes even when the body is not valid JSON. A false status with a message object goes to
 * handleMessage, and a true status only logs the error text, with no toast.
 */
package app.conversation2;

import android.util.Log;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageResponseListener implements Response.Listener<String> {

	private final ConversationFragment conversation;

	UploadImageResponseListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onResponse(String response) {
		conversation.dismissProgress();

		Log.d(ConversationFragment.TAG, String.format("[%s][%s] %s", "upload_image", AppUtils.LOG_RESPONSE, response));

		try {
			JSONObject jsonRootObject = new JSONObject(response);
			Boolean status = jsonRootObject.getBoolean(AppUtils.KEY_STATUS);
			if (!status) {
				if (!jsonRootObject.isNull("message")) {
					JSONObject message = jsonRootObject.getJSONObject("message");
					conversation.handleMessage(message);
				}
			} else {
				String error = jsonRootObject.getString(AppUtils.KEY_ERROR);
				Log.e(ConversationFragment.TAG, String.format("[%s][%s] %s", "upload_image", AppUtils.LOG_ERROR, error));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
