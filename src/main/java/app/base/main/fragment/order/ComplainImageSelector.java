package app.base.main.fragment.order;

import androidx.viewpager.widget.PagerAdapter;

import app.order.gallery.ComplainImagePagerAdapter;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.Map;

/**
 * The complaint about an order: what went wrong, with up to three images.
 */
public class ComplainImageSelector extends OrderImageSelector {

    public ComplainImageSelector() {
        super(R.layout.fragment_order_complain, AppUtils.URL_GIVE_COMPLAIN, "give_complain");
    }

    @Override
    PagerAdapter createPagerAdapter() {
        return new ComplainImagePagerAdapter(getActivity(), uris, this);
    }

    @Override
    void putParams(Map<String, String> params) {
        params.put("text", textInput.getText().toString());
    }
}
