package app.balance_report;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs a failed broadcast request; nothing was sent.
 */
class BroadcastErrorListener implements Response.ErrorListener {

	private final String tag;

	BroadcastErrorListener(String tag) {
		this.tag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(MyAppBroadcastFragment.TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, error.getMessage()));
	}
}
