/*
 * Uploads a picked photo for the broadcast fragment. When Volley builds the body, getParams loads
 * the image from its URI and scales it to the message photo limits. It then encodes the image with
 * AppUtils and posts it with the session token, language, viewUid and the selected recipient type.
 */
package app.balance_report;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class UploadPhotoRequest extends StringRequest {

	private final MyAppBroadcastFragment fragment;
	private final Uri fileUri;

	UploadPhotoRequest(MyAppBroadcastFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener,
							  Uri uri) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
		fileUri = uri;
	}

	@Override
	protected Map<String, String> getParams() {
		// The extension comes from the URI's file path; a path ending in photo.jpg gives jpg,
		// which is passed to encodeBitmap and also sent as image_type.
		File file = new File(fileUri.getPath());
		String fileUrl = Uri.fromFile(file).toString();
		String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);

		Bitmap bitmap = null;
		try {
			// Loading and scaling happen inside getParams, on the thread that builds the body, not
			// when the request is created.
			bitmap = MediaStore.Images.Media.getBitmap(
					fragment.getActivity().getContentResolver(),
					fileUri)
			;
			bitmap = AppUtils.resizeBitmap(
					bitmap,
					fragment.getResources().getInteger(R.integer.message_photo_max_width),
					fragment.getResources().getInteger(R.integer.message_photo_max_height)
			);
		} catch (IOException e) {
			// If getBitmap throws IOException, bitmap stays null and that null is what reaches
			// encodeBitmap.
			e.printStackTrace();
		}


		String encodedImage = AppUtils.encodeBitmap(bitmap, extension);

		Map<String, String> params = new HashMap<>();
		params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, fragment.session.getLanguage());
		params.put("view_uid", fragment.viewUid);
		// type is the spinner position as decimal text, the same positions the send button
		// compares with the ITEM constants; the first entry gives 0.
		params.put("type", String.valueOf(fragment.views.typeSpinner.getSelectedItemPosition()));
		params.put("image", encodedImage);
		params.put("image_type", extension);
		params.put("admin_flag", "1");
		return params;
	}
}
