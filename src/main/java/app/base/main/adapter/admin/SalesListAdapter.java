package app.base.main.adapter.admin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.admin.info.AccountSalesFragment;
import app.model.Order;

import com.melreRex.Bakusamdeliverypartner.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The admin's sales: one row per order with its number, date, total and status.
 */
public class SalesListAdapter extends ArrayAdapter<Order> {
    final AccountSalesFragment fragment;
    private final int layoutId;
    private final ArrayList<Order> orders;

    public SalesListAdapter(Activity activity, int layoutId, ArrayList<Order> orders, AccountSalesFragment fragment) {
        super(activity, layoutId);
        this.layoutId = layoutId;
        this.orders = orders;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Order order = orders.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.sales_unique_id)).setText(order.uniqueId);
        ((TextView) convertView.findViewById(R.id.sales_date)).setText(order.creationDate);
        ((TextView) convertView.findViewById(R.id.sales_total)).setText(String.format(Locale.getDefault(), "%s %s",
                order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(order.total)));
        ((TextView) convertView.findViewById(R.id.sales_status)).setText(
                getContext().getResources().getStringArray(R.array.admin_info_sales_status)[order.status]);

        convertView.setOnClickListener(new SalesClickListener(this, order));
        return convertView;
    }
}
