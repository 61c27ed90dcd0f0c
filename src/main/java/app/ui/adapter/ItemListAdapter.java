/*
 * Lists catalog items, each row showing an image loaded with Glide, a title and a formatted price.
 * getView reuses or inflates a row, binds it through an ItemViewHolder, and attaches an
 * ItemOpenClickListener that opens the item's detail screen. As in a plain ArrayAdapter subclass
 * that skips the super data list, getCount reads the list passed to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melreRex.Bakusamdeliverypartner.R;

import app.model.ItemModel;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ItemListAdapter extends ArrayAdapter<ItemModel> {
    Context context;
    private int layoutId;
    private ArrayList<ItemModel> items;

    public ItemListAdapter(Context context, int layoutResourceId, ArrayList<ItemModel> data) {
        super(context, layoutResourceId);
        this.context = context;
        this.layoutId = layoutResourceId;
        this.items = data;
    }

    public int getCount() {
        return items.size();
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        ItemViewHolder holder = new ItemViewHolder(convertView);
        convertView.setTag(holder);

        // Each item needs at least one entry in images; an empty array throws when index 0 is read
        // below.
        final ItemModel item = items.get(position);

        // display item image
        String url = AppUtils.ITEM_IMAGE_URL + item.images[0];
        // Loading into the holder's ImageView lets Glide replace any request still pending on a
        // recycled row, so an old image does not land on the new item.
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(url);
        imageRequest.apply(AppUtils.getImageOptions());
        imageRequest.into(holder.image);

        holder.title.setText(item.title);

        // Only a positive price is shown, as currency, a space, then the number grouped per the
        // default locale; for example, currency "USD" and price 1234 in an English locale give
        // "USD 1,234".
        if (item.price > 0) {
            String price = String.format(Locale.getDefault(), "%s %s",
                    item.currency,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price));
            holder.price.setText(price);
            AppUtils.applyPriceStyle(context, holder.price);
        } else {
            // Clearing the text matters for recycled rows, which would otherwise keep the previous
            // item's price.
            holder.price.setText(null);
        }

        // The click target is the whole row, and a new listener replaces the one from the row's
        // earlier item.
        convertView.setOnClickListener(new ItemOpenClickListener(this, item));

        return convertView;
    }

    public static class ItemViewHolder {
        public final ImageView image;
        public final TextView title, price;

        public ItemViewHolder(View layout) {
            image = layout.findViewById(R.id.image);
            title = layout.findViewById(R.id.title);
            price = layout.findViewById(R.id.price);
        }
    }
}
