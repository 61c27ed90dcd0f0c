package app.balance_report;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the user whether a broadcast message or image was sent.
 */
class BroadcastResponseListener implements Response.Listener<String> {

	private final MyAppBroadcastFragment fragment;
	private final String tag;

	BroadcastResponseListener(MyAppBroadcastFragment fragment, String tag) {
		this.fragment = fragment;
		this.tag = tag;
	}

	@Override
	public void onResponse(String response) {
		Log.d(MyAppBroadcastFragment.TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_RESPONSE, response));

		try {
			JSONObject jsonRootObject = new JSONObject(response);
			// A false status means success here, as in the balance report.
			if (!jsonRootObject.getBoolean(AppUtils.KEY_STATUS)) {
				Toast.makeText(fragment.getContext(), R.string.my_app_broadcast_sent, Toast.LENGTH_SHORT).show();
			} else {
				String error = jsonRootObject.getString(AppUtils.KEY_ERROR);
				Log.e(MyAppBroadcastFragment.TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, error));
				Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
