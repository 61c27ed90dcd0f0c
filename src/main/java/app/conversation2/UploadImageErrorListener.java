/*
 * Ends an image upload that failed in the network layer: it dismisses the conversation's progress
 * display first, then logs the error under the upload_image label.
 */
package app.conversation2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class UploadImageErrorListener implements Response.ErrorListener {

	private final ConversationFragment conversation;

	UploadImageErrorListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		conversation.dismissProgress();

		Log.e(
				ConversationFragment.TAG,
				String.format("[%s][%s] %s", "upload_image", AppUtils.LOG_ERROR, error.getMessage())
		);
	}
}
