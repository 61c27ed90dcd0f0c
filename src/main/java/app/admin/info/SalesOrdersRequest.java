package app.admin.info;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request for the sales list that sends the session credentials as form parameters.
 */
class SalesOrdersRequest extends StringRequest {
    final AccountSalesFragment fragment;

    /**
     * inisialisasi request ajax penjualan
     * @param fragment      konteks fragment
     * @param requestMethod metode permintaan (get, post, put, dsb)
     * @param url           url koneksi
     * @param listener      response listener
     * @param errorListener error listener
     */
    SalesOrdersRequest(AccountSalesFragment fragment, int requestMethod, String url,
                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * menyiapkan parameter yang dikirim bersama request
     *
     * @return map params
     */
    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when the body is built, so the current session values are read at send
        // time.
        Map<String, String> params = new HashMap<>();

        params.put(AppUtils.KEY_USER_ID, fragment.session.getUserId());
        params.put(AppUtils.KEY_TOKEN, fragment.session.getUserToken());
        // Identifies the app variant to the server through a string resource.
        params.put(AppUtils.KEY_APP_VIEW_UID, fragment.getString(R.string.app_view_uid));

        return params;
    }
}
