package app.core.main.view.fragment;

import android.widget.GridView;

import app.model.ItemModel;
import app.ui.adapter.ItemListAdapter;

import com.melreRex.Bakusamdeliverypartner.R;

import java.util.ArrayList;

/**
 * The item as its catalogue card; a tap on it opens the item's screen.
 */
public class ItemCatalogFragment extends ItemHostFragment {

    public ItemCatalogFragment() {
        super(R.layout.fragment_item_catalog);
    }

    @Override
    void showItem(ItemModel item) {
        ArrayList<ItemModel> items = new ArrayList<>();
        // A one-element list lets the search rows' adapter show a single item.
        items.add(item);
        ((GridView) getView().findViewById(R.id.list)).setAdapter(new ItemListAdapter(getActivity(), R.layout.list_search_product, items));
    }

}
