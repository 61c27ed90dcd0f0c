/*
 * Builds the POST form for the next transaction page, which Volley reads from the fragment's state
 * when it encodes the body.
 */
package app.balance_report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class TransactionRequest extends StringRequest {

	private final MyAppBalanceReportFragment fragment;

	TransactionRequest(MyAppBalanceReportFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// session must be assigned first; startTransactions does this just before queuing.
		params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, fragment.session.getLanguage());
		params.put("view_uid", fragment.viewUid);
		// Sends the page count last stored from a reply as decimal text; after a report reply with
		// currentPage 1 this sends 1, and the next reply supplies the new value.
		params.put("currentPage", String.valueOf(fragment.currentPage));
		params.put("admin_flag", "1");
		return params;
	}
}
