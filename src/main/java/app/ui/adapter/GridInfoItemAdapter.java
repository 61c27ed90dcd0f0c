package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.melreRex.Bakusamdeliverypartner.R;

import app.model.ItemModel;
import app.model.ReviewItem;

import java.util.ArrayList;

/**
 * Grid of item cards with an info line (list style 2): below the price, the item's average rating
 * and its number of reviews.
 */
public class GridInfoItemAdapter extends ItemListAdapter {
    private final ArrayList<ItemModel> items;

    public GridInfoItemAdapter(Context context, int layoutResourceId, ArrayList<ItemModel> data, StringRequest request, boolean premium) {
        super(context, layoutResourceId, data);
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent builds the row first. Its layout must contain R.id.info, or the lookup below
        // returns null.
        View row = super.getView(position, convertView, parent);
        ItemModel item = items.get(position);
        TextView info = row.findViewById(R.id.info);

        // Items without reviews leave the line blank, also on a recycled row.
        if (item.reviews.size() > 0) {
            // The average of all ratings. For example, 4, 5 and 3 sum to 12, which gives 4.0 over
            // 3 reviews.
            float total = 0;
            for (ReviewItem review : item.reviews) {
                total += review.rating;
            }
            info.setText(context.getString(R.string.item_review_summary, total / item.reviews.size(), item.reviews.size()));
        } else {
            info.setText(null);
        }
        return row;
    }
}
