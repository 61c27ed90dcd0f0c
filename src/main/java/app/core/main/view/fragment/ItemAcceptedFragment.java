package app.core.main.view.fragment;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Display type 1: the item has been accepted.
 */
public class ItemAcceptedFragment extends ItemStateFragment {

    @Override
    int getState(ItemModel item) {
        // The same text whatever the item holds.
        return R.string.item_state_accepted;
    }

}
