package app.ui.adapter;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import java.util.ArrayList;

/**
 * Grid of item cards with space around each cell (list style 3); the spacing comes from its
 * layout.
 */
public class GridSpaceItemAdapter extends ItemListAdapter {

    /**
     * Differs from GridItemAdapter only by the layout passed in. No spacing is set in code.
     */
    public GridSpaceItemAdapter(Context context, int layoutResourceId, ArrayList<ItemModel> data, StringRequest request, boolean premium) {
        super(context, layoutResourceId, data);
    }
}
