package app.base.main.adapter.admin;

import android.content.Intent;
import android.view.View;

import app.model.Order;

import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Opens the order's detail; the sales fragment reloads its list when it returns.
 */
class SalesClickListener implements View.OnClickListener {
    final SalesListAdapter adapter;
    final Order order;

    SalesClickListener(SalesListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), ordetact.class);
        intent.putExtra(AppUtils.EXTRA_UNIQUE_ID, order.uniqueId);
        adapter.fragment.startActivityForResult(intent, AppUtils.REQUEST_CODE_REFRESH);
    }
}
