/*
 * Handles a transaction page reply: a false status with a result appends the page's rows to
 * balanceList, rebuilds the list adapter and stores the new counters, and a true status logs the
 * server's error text and shows it as a toast. A null result finishes the host activity. Each of
 * these paths, and a JSONException too, ends in updateReloadButton, which hides the loading
 * indicator.
 */
package app.balance_report;

import android.util.Log;
import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import com.android.volley.Response;
import app.adapter.BalanceDetailAdapter;

import app.model.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

class TransactionResponseListener implements Response.Listener<String> {

	private final MyAppBalanceReportFragment fragment;

	TransactionResponseListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		Log.d(
				MyAppBalanceReportFragment.TAG,
				String.format("[%s][%s] %s", "view_my_app_balance_report_transaction", AppUtils.LOG_RESPONSE, response)
		);

		try {
			JSONObject jsonRootObject = new JSONObject(response);
			Boolean status = jsonRootObject.getBoolean(AppUtils.KEY_STATUS);
			if (!status) {
				if (!jsonRootObject.isNull("result")) {
					JSONObject result = jsonRootObject.getJSONObject("result");
					// next page: append to the list already shown
					Transaction.appendList(result.getJSONArray("balance"), fragment.balanceList);
					if (fragment.balanceList != null && fragment.balanceList.size() > 0) {
						// A new adapter over the same list is set so the appended rows are drawn.
						fragment.viewHolder.detailList.setAdapter(new BalanceDetailAdapter(fragment.getActivity(),
								R.layout.list_my_app_balance_report_detail,
								fragment.balanceList));
					}
					// Counters are read after the rows are appended; if either is missing, the
					// catch still refreshes the button with the old counts.
					fragment.currentPage = result.getInt("currentPage");
					fragment.numPage = result.getInt("numPage");
				} else {
					fragment.getActivity().finish();
				}
			} else {
				String error = jsonRootObject.getString(AppUtils.KEY_ERROR);
				Log.e(
						MyAppBalanceReportFragment.TAG,
						String.format("[%s][%s] %s", "view_my_app_balance_report_transaction", AppUtils.LOG_ERROR, error)
				);
				Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
			}
			fragment.updateReloadButton();
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.updateReloadButton();
		}
	}
}
