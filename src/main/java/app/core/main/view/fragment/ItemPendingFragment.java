package app.core.main.view.fragment;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Display type 0: the item waits for the partner's confirmation.
 */
public class ItemPendingFragment extends ItemStateFragment {

    @Override
    int getState(ItemModel item) {
        // The same text whatever the item holds.
        return R.string.item_state_pending;
    }

}
