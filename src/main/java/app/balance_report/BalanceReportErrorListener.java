/*
 * Logs a failed balance-report request under the report fragment's tag, with the
 * view_my_app_balance_report label and the error level, and leaves the fragment's views as they
 * are.
 */
package app.balance_report;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class BalanceReportErrorListener implements Response.ErrorListener {

	private final MyAppBalanceReportFragment fragment;

	BalanceReportErrorListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// If error.getMessage() returns null, the %s slot prints the text null.
		Log.e(
				MyAppBalanceReportFragment.TAG,
				String.format("[%s][%s] %s", "view_my_app_balance_report", AppUtils.LOG_ERROR, error.getMessage())
		);
	}
}
