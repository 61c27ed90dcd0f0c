/*
 * Builds the POST form for the first balance report page, which Volley asks for through getParams
 * when it encodes the request body.
 */
package app.balance_report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

class BalanceReportRequest extends StringRequest {

	private final MyAppBalanceReportFragment fragment;

	BalanceReportRequest(MyAppBalanceReportFragment fragment, int method, String url,
							  Response.Listener<String> responseListener,
							  Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// session is read when the body is built, not in the constructor, so startBalanceReport
		// must assign it before the request is queued.
		params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
		params.put(AppUtils.KEY_LANGUAGE, fragment.session.getLanguage());
		params.put("view_uid", fragment.viewUid);
		// admin_flag is always sent as the fixed text 1, with no page number, unlike
		// TransactionRequest.
		params.put("admin_flag", "1");
		return params;
	}
}
