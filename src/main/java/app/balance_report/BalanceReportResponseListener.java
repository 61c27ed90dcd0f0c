/*
 * Parses the balance report reply and copies its app name, currency, amounts, first transaction
 * page and paging counters into the fragment, then redraws. A false status marks a reply with a
 * result, a true status carries an error text that is logged and shown as a toast, and a null
 * result finishes the host activity. A JSONException is only printed, so any fields assigned
 * before it keep their new values.
 */
package app.balance_report;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.ArrayList;

import app.model.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceReportResponseListener implements Response.Listener<String> {

	private final MyAppBalanceReportFragment fragment;

	BalanceReportResponseListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		Log.d(MyAppBalanceReportFragment.TAG, String.format("[%s][%s] %s", "view_my_app_balance_report", AppUtils.LOG_RESPONSE, response));

		try {
			JSONObject jsonRootObject = new JSONObject(response);
			Boolean status = jsonRootObject.getBoolean(AppUtils.KEY_STATUS);
			if (!status) {
				if (!jsonRootObject.isNull("result")) {
					JSONObject result = jsonRootObject.getJSONObject("result");
					// Null fields fall back to null text or zero amounts; a null total is drawn by
					// updateViews as the currency followed by 0.
					fragment.appName = result.isNull("app_name") ? null : result.getString("app_name");
					fragment.currency = result.isNull("currency") ? null : result.getString("currency");
					fragment.total = result.isNull("total") ? 0 : result.getLong("total");
					fragment.admin = result.isNull("admin") ? 0 : result.getLong("admin");
					fragment.users = result.isNull("users") ? 0 : result.getLong("users");
					// first page: start with a fresh list and fill it from the response
					fragment.balanceList = new ArrayList<>();
					// getJSONArray throws if balance is missing, which jumps to the catch after
					// the name and amounts are already set but before the list is redrawn.
					Transaction.appendList(result.getJSONArray("balance"), fragment.balanceList);
					// updateViews runs first, then the counters are stored, then
					// updateReloadButton uses them; for example currentPage 1 and numPage 3 leave
					// the reload button visible.
					fragment.updateViews();
					fragment.currentPage = result.getInt("currentPage");
					fragment.numPage = result.getInt("numPage");
					fragment.updateReloadButton();
				} else {
					fragment.getActivity().finish();
				}
			} else {
				String error = jsonRootObject.getString(AppUtils.KEY_ERROR);
				Log.e(MyAppBalanceReportFragment.TAG, String.format("[%s][%s] %s", "view_my_app_balance_report", AppUtils.LOG_ERROR, error));
				Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
