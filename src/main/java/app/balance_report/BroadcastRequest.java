package app.balance_report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a broadcast message to the audience chosen in the spinner.
 */
class BroadcastRequest extends StringRequest {

	private final MyAppBroadcastFragment fragment;
	private final String message;

	BroadcastRequest(MyAppBroadcastFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener,
							  String message) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, fragment.session.getLanguage());
		params.put("view_uid", fragment.viewUid);
		// The raw spinner index, as UploadPhotoRequest sends it.
		params.put("type", String.valueOf(fragment.views.typeSpinner.getSelectedItemPosition()));
		params.put(AppUtils.KEY_MESSAGE, message);
		return params;
	}
}
