package app.core.main.view.fragment;

import android.widget.ListView;

import app.model.ItemModel;
import app.ui.adapter2.ReviewAdapter;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * The item's reviews, each with its rating and images.
 */
public class ItemReactFragment extends ItemHostFragment {

    public ItemReactFragment() {
        super(R.layout.fragment_item_react);
    }

    @Override
    void showItem(ItemModel item) {
        // Title and price come from the base first.
        super.showItem(item);
        // ReviewAdapter casts its context to Activity.
        ((ListView) getView().findViewById(R.id.list)).setAdapter(new ReviewAdapter(getActivity(), R.layout.list_review, item.reviews));
    }

}
