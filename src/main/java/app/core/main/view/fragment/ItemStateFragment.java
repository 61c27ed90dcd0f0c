package app.core.main.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;

/**
 * Shows the title and the state of the item that ItmVActivity holds. The display-type fragments
 * differ only in the state they name.
 */
abstract class ItemStateFragment extends Fragment {

    ItemStateFragment() {
        // All display-type fragments share this one layout.
        super(R.layout.fragment_item_state);
    }

    /**
     * Returns a string resource id, which refresh passes to setText.
     */
    abstract int getState(ItemModel item);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refresh();
    }

    /**
     * The host must be ItmVActivity, and its getItem must return an item.
     */
    public void refresh() {
        ItemModel item = ((ItmVActivity) getActivity()).getItem();
        ((TextView) getView().findViewById(R.id.title)).setText(item.title);
        ((TextView) getView().findViewById(R.id.state)).setText(getState(item));
    }

}
