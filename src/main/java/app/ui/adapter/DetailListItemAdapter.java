package app.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import java.util.ArrayList;

/**
 * Detailed list of items (list style 4): rows with a larger image and, like the info grid, the
 * item's rating line below its price.
 */
public class DetailListItemAdapter extends GridInfoItemAdapter {

    /**
     * Its only difference from GridInfoItemAdapter is the layout passed as layoutResourceId. That
     * layout must also hold R.id.info.
     */
    public DetailListItemAdapter(Context context, int layoutResourceId, ArrayList<ItemModel> data, int position, RelativeLayout cartSummary, StringRequest request, boolean premium) {
        super(context, layoutResourceId, data, request, premium);
    }
}
