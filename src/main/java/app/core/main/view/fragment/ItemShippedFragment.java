package app.core.main.view.fragment;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Display type 4: the item is on its way.
 */
public class ItemShippedFragment extends ItemStateFragment {

    @Override
    int getState(ItemModel item) {
        // The same text whatever the item holds.
        return R.string.item_state_shipped;
    }

}
