/*
 * Handles the view_account_sales reply. When error is false and order is present, it parses the
 * orders into fragment.sales and calls showOrders; when error is true, it logs and toasts the
 * server message.
 */
package app.admin.info;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.Order;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SalesResponseListener implements Response.Listener<String> {
    final AccountSalesFragment fragment;

    /**
     * inisialisasi response listener penjualan
     * @param fragment   konteks fragment
     */
    SalesResponseListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * memproses response
     * @param response    hasil dari request yang dikirimkan
     */
    @Override
    public void onResponse(String response) {
        Log.d(AccountSalesFragment.TAG, String.format("[%s][%s] %s", "view_account_sales",
                AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject result = new JSONObject(response);
            // getBoolean throws when the error key is missing, which lands in the catch below and
            // leaves the list as requestOrders left it.
            boolean error = result.getBoolean(AppUtils.KEY_ERROR);

            if (!error) {
                // With a null or absent order nothing is shown, so such a reply never reaches the
                // empty-text branch of showOrders.
                if (!result.isNull("order")) {
                    fragment.sales = Order.fromJsonArray(result.getJSONArray("order"));
                    fragment.showOrders();
                }
            }
            else {
                String responseError = result.getString(AppUtils.KEY_MESSAGE);
                Log.e(AccountSalesFragment.TAG, String.format("[%s][%s] %s", "view_account_sales",
                        AppUtils.LOG_ERROR, responseError));

                Toast.makeText(fragment.getActivity(), responseError, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
