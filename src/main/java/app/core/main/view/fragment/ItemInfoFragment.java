/*
 * Adds the item's working hours as a list, one list_working_hour row each through
 * WorkingHourAdapter, below the title and price that ItemHostFragment fills in.
 */
package app.core.main.view.fragment;

import android.widget.ListView;

import app.model.ItemModel;
import app.ui.adapter2.WorkingHourAdapter;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * The item's info with its working hours.
 */
public class ItemInfoFragment extends ItemHostFragment {

    public ItemInfoFragment() {
        super(R.layout.fragment_item_info);
    }

    @Override
    void showItem(ItemModel item) {
        super.showItem(item);
        ((ListView) getView().findViewById(R.id.list)).setAdapter(new WorkingHourAdapter(getActivity(), R.layout.list_working_hour, item.workingHours));
    }

}
