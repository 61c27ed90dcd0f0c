/*
 * Uploads a picked image into a conversation. When Volley builds the body, getParams loads the
 * image from its URI and scales it to the message photo limits. It then encodes the image with
 * AppUtils and posts it with the prefs token, language and both parties' types and view uids.
 */
package app.conversation2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class UploadImageRequest extends StringRequest {

	private final ConversationFragment conversation;
	private final Uri fileUri;

	UploadImageRequest(ConversationFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener,
							  Uri uri) {
		super(method, url, responseListener, errorListener);
		conversation = fragment;
		fileUri = uri;
	}

	@Override
	protected Map<String, String> getParams() {
		// The extension is taken from the URI's file path; a path ending in pic.png gives png,
		// which is used for encoding and also sent as image_type.
		File file = new File(fileUri.getPath());
		String fileUrl = Uri.fromFile(file).toString();
		String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);

		Bitmap bitmap = null;
		try {
			// Decoding runs inside getParams, on the thread that builds the body, and needs the
			// fragment to be attached for getActivity and getResources.
			bitmap = MediaStore.Images.Media.getBitmap(
					conversation.getActivity().getContentResolver(),
					fileUri)
			;
			bitmap = AppUtils.resizeBitmap(
					bitmap,
					conversation.getResources().getInteger(R.integer.message_photo_max_width),
					conversation.getResources().getInteger(R.integer.message_photo_max_height)
			);
		} catch (IOException e) {
			// If getBitmap throws IOException, bitmap stays null and that null is what reaches
			// encodeBitmap.
			e.printStackTrace();
		}


		String encodedImage = AppUtils.encodeBitmap(bitmap, extension);

		Map<String, String> params = new HashMap<>();
		params.put(AppUtils.KEY_TOKEN, conversation.prefs.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, conversation.prefs.getLanguage());
		// The same four party fields as GetMessagesRequest, so the image lands in the same
		// conversation that was fetched.
		params.put("from_type", String.valueOf(conversation.fromType));
		params.put("from_view_uid", conversation.fromViewUid);
		params.put("to_type", String.valueOf(conversation.toType));
		params.put("to_view_uid", conversation.toViewUid);
		params.put("image", encodedImage);
		params.put("image_type", extension);
		return params;
	}
}
