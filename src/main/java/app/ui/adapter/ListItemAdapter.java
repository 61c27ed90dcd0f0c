package app.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import java.util.ArrayList;

/**
 * Plain list of items (the default list style): one row per item with image, title and price.
 */
public class ListItemAdapter extends ItemListAdapter {

    /**
     * Takes the same arguments as DetailListItemAdapter, and the row look comes only from the
     * layoutResourceId handed to the parent.
     */
    public ListItemAdapter(Context context, int layoutResourceId, ArrayList<ItemModel> data, int position, RelativeLayout cartSummary, StringRequest request, boolean premium) {
        super(context, layoutResourceId, data);
    }
}
