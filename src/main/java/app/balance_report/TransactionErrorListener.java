/*
 * Logs a failed transaction-page request, then calls updateReloadButton, which hides the loading
 * indicator and brings back the reload button while pages remain, so the user can retry.
 */
package app.balance_report;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class TransactionErrorListener implements Response.ErrorListener {

	private final MyAppBalanceReportFragment fragment;

	TransactionErrorListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(
				MyAppBalanceReportFragment.TAG,
				String.format("[%s][%s] %s", "view_my_app_balance_report_transaction", AppUtils.LOG_ERROR, error.getMessage())
		);
		fragment.updateReloadButton();
	}
}
