package app.ui.adapter;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import java.util.ArrayList;

/**
 * Grid of item cards (list style 1): each cell shows image, title and price, and a tap opens the
 * item.
 */
public class GridItemAdapter extends ItemListAdapter {

    /**
     * Context, layout and data go to ItemListAdapter, and the cell look comes only from
     * layoutResourceId.
     */
    public GridItemAdapter(Context context, int layoutResourceId, ArrayList<ItemModel> data, StringRequest request, boolean premium) {
        super(context, layoutResourceId, data);
    }
}
