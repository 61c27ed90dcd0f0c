package app.admin.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.base.main.adapter.admin.SalesListAdapter;

import app.model.Order;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.ArrayList;

/**
 * The admin sales tab, which loads orders from the server and keeps the scroll position across
 * recreation.
 */
public class AccountSalesFragment extends Fragment {
    static final String TAG = "g";
    private View rootView;
    AccountSalesHolder views;
    AppPreferences session;
    private StringRequest salesRequest;
    ArrayList<Order> sales;
    int scrollPosition;

    /**
     * instisialisasi fragment
     * @return instance fragment
     */
    public static AccountSalesFragment newInstance() {
        return new AccountSalesFragment();
    }

    /** inisialisasi session */
    private void initSession() {
        session = new AppPreferences(getActivity());
    }

    /** menampilkan daftar orderan ke sales admin */
    final void showOrders() {
        // A null or empty list shows the empty text instead of the list.
        if ((sales != null) && (sales.size() > 0)) {
            views.list.setVisibility(View.VISIBLE);
            views.emptyText.setVisibility(View.GONE);

            views.list.setAdapter(new SalesListAdapter(
                    getActivity(), R.layout.list_admin_info_sales, sales, this
            ));

            if (scrollPosition != 0) {
                // Position 0 is the default, so it needs no restore.
                views.list.post(new ScrollRestoreTask(this));
            }

            views.list.setVisibility(View.VISIBLE);
        }
        else {
            views.list.setVisibility(View.GONE);
            views.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /** metode untuk mendapatkan orderan */
    private void loadOrders() {
        // The session is rebuilt here so that a login change since onCreateView is seen.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            session = new AppPreferences(getActivity());

            if (session.isLoggedIn()) {
                requestOrders();
            }
        }
        else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** metode untuk melakukan request orderan */
    private void requestOrders() {
        // The list stays hidden until a successful response calls showOrders.
        views.list.setVisibility(View.INVISIBLE);

        salesRequest = new SalesOrdersRequest(this, Request.Method.POST, AppUtils.URL_VIEW_ACCOUNT_SALES,
                new SalesResponseListener(this), new SalesErrorListener(this)
        );

        AppController.getInstance().addToRequestQueue(salesRequest, "view_account_sales");
    }

    /**
     * metode yang dijalankan saat activity mendapatkan hasil setelah akan berganti activity
     * @param requestCode   kode request
     * @param resultCode    kode hasil
     * @param data          data yang diambil
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the refresh request code reloads the list, and the result code is ignored.
        if (requestCode == AppUtils.REQUEST_CODE_REFRESH) {
            loadOrders();
        }
    }

    /**
     * metode yang dijalankan saat view dibuat
     *
     * @param inflater           menggembungkan
     * @param container          wadah
     * @param savedInstanceState instant yang disimpan
     * @return                   tampilan root
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_admin_info_sales, container, false);
        views = new AccountSalesHolder(rootView, getActivity());
        rootView.setTag(views);

        initSession();

        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }

        loadOrders();

        return rootView;
    }

    /**
     * metode yang dijalankan ketika instan sedang disimpan
     * @param outState instance yang disimpan
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The first visible row is kept both in the bundle and in the field, so showing the list
        // again in the same instance restores it too.
        if ((outState != null) && (views != null) && (views.list != null)) {
            outState.putInt("SCROLL_POSITION", views.list.getFirstVisiblePosition());
            scrollPosition = views.list.getFirstVisiblePosition();
        }
    }

    /**
     * Sends the orders request again when onStop cancelled it before the list was shown.
     */
    @Override
    public void onStart() {
        super.onStart();

        if ((salesRequest != null) && salesRequest.isCanceled() && (views.list.getVisibility() == View.INVISIBLE)) {
            requestOrders();
        }
    }

    /**
     * metode yang dijalankan saat fragment berhenti, membatalkan request yang masih berjalan
     */
    @Override
    public void onStop() {
        if (salesRequest != null) {
            salesRequest.cancel();
        }

        super.onStop();
    }

    /**
     * memulihkan posisi scroll dari instance yang tersimpan
     * @param savedInstanceState instance yang tersimpan
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }
    }

    public static class AccountSalesHolder {
        public final TextView title;
        public final ListView list;
        public final TextView emptyText;

        public AccountSalesHolder(View rootView, Activity parentActivity) {
            this.title = parentActivity.findViewById(R.id.toolbar_title);
            this.list = rootView.findViewById(R.id.order_list);
            this.emptyText = rootView.findViewById(R.id.no_order);
        }
    }
}
