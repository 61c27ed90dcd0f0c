package app.core.main.view.fragment;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Display type 5: the item has been delivered.
 */
public class ItemDeliveredFragment extends ItemStateFragment {

    @Override
    int getState(ItemModel item) {
        // The same text whatever the item holds.
        return R.string.item_state_delivered;
    }

}
