package app.delivery.core.ui.order;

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

import app.model.Order;
import app.order.gallery.OrderHistoryAdapter;
import app.order.gallery.OrderItemAdapter;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The detail of one order, its lines and its status history, loaded from the server for the order
 * id that the hosting activity was started with.
 */
public class OrderFragment extends Fragment {
    static final String TAG = "order_detail";
    OrderHolder views;
    AppPreferences prefs;
    String orderNo;
    private StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        views = new OrderHolder(rootView);
        prefs = new AppPreferences(getActivity());
        orderNo = getActivity().getIntent().getStringExtra(AppUtils.EXTRA_UNIQUE_ID);

        refreshOrder();

        return rootView;
    }

    /**
     * Loads the order again from the server; the refresh-order broadcast lands here.
     */
    public void refreshOrder() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            request = new OrderRequest(this, Request.Method.POST, AppUtils.URL_OPEN_ORDER,
                    new OrderResponseListener(this), new OrderErrorListener());
            AppController.getInstance().addToRequestQueue(request, "open_order");
        }
        else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the order's number and total, its lines and its history. */
    void showOrder(Order order) {
        views.orderNo.setText(order.uniqueId);
        views.total.setText(getString(R.string.order_detail_total, order.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(order.total)));
        AppUtils.applyPriceStyle(getActivity(), views.total);
        views.lines.setAdapter(new OrderItemAdapter(getActivity(), R.layout.list_order_line, order.lines));
        views.history.setAdapter(new OrderHistoryAdapter(getActivity(), R.layout.list_order_history, order.history));

        views.message.setVisibility(View.GONE);
        views.content.setVisibility(View.VISIBLE);
    }

    /** Shows the server's message in place of the order, e.g. for an unknown order. */
    void showMessage(String message) {
        views.message.setText(message);
        views.message.setVisibility(View.VISIBLE);
        views.content.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static class OrderHolder {
        public final View content;
        public final TextView orderNo;
        public final TextView total;
        public final ListView lines;
        public final ListView history;
        public final TextView message;

        public OrderHolder(View rootView) {
            this.content = rootView.findViewById(R.id.order_content);
            this.orderNo = rootView.findViewById(R.id.order_no);
            this.total = rootView.findViewById(R.id.order_total);
            this.lines = rootView.findViewById(R.id.order_lines);
            this.history = rootView.findViewById(R.id.order_history);
            this.message = rootView.findViewById(R.id.order_message);
        }
    }
}
