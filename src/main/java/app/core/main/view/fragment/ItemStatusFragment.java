package app.core.main.view.fragment;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Display type 2, and types 3, 7 and 8 when disabled: whether the item is available.
 */
public class ItemStatusFragment extends ItemStateFragment {

    @Override
    int getState(ItemModel item) {
        // Only the enabled flag decides between the two texts.
        return item.enabled ? R.string.item_state_available : R.string.item_state_unavailable;
    }

}
