package app.core.main.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Base of the item host screens' fragments: loads the item whose uid the screen was started with
 * (view_item) and shows its title and price; each screen adds its own part in showItem.
 */
abstract class ItemHostFragment extends Fragment {

    static final String TAG = "ItemHostFragment";

    AppPreferences settings;
    String viewUid;
    private StringRequest request;

    ItemHostFragment(int layoutId) {
        // The base Fragment inflates this layout, so subclasses need no onCreateView.
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before the request is queued, since ItemViewRequest sends it.
        viewUid = getActivity().getIntent().getStringExtra(AppUtils.EXTRA_VIEW_UID);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // Only created when a request is sent; ItemViewRequest and showItem are its only
            // readers here.
            settings = new AppPreferences(getActivity());
            request = new ItemViewRequest(this, Request.Method.POST, AppUtils.URL_VIEW_ITEM,
                    new ItemViewResponseListener(this), new ItemViewErrorListener());
            AppController.getInstance().addToRequestQueue(request, "view_item");
        } else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subclasses that override this call super first to fill title and price.
     */
    void showItem(ItemModel item) {
        ((TextView) getView().findViewById(R.id.title)).setText(item.title);
        // A price of zero is left blank, as in the item rows.
        if (item.price > 0) {
            TextView price = getView().findViewById(R.id.price);
            // Currency, then the amount grouped by locale: currency "USD" and price 15000 in an
            // en-US locale give "USD 15,000".
            price.setText(String.format(Locale.getDefault(), "%s %s", item.currency,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            AppUtils.applyPriceStyle(getContext(), price);
        }
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers no response, so showItem never runs on a stopped
        // fragment.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

}
