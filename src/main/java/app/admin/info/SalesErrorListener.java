package app.admin.info;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Logs network errors for the sales request. Nothing is shown to the user, and the list stays
 * INVISIBLE.
 */
class SalesErrorListener implements Response.ErrorListener {
    final AccountSalesFragment fragment;

    /**
     * inisialisasi listener untuk error dari hasil koneksi
     * @param fragment konteks fragment
     */
    SalesErrorListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * mencatat response error ke log
     *
     * @param error error response
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AccountSalesFragment.TAG, String.format("[%s][%s] %s", "view_account_sales",
                AppUtils.LOG_ERROR, error.getMessage()));
    }
}
