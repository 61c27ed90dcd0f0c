/*
 * Lists the items of an order. Each row loads a picture through Glide from AppUtils.IMAGE_URL
 * joined with the item's image name and shows the name; for item types other than 3 it also shows
 * a price prefixed with the currency and a quantity. Count and rows come from its own items list,
 * so that list must be non-null.
 */
package app.order.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.OrderItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderItemAdapter extends ArrayAdapter<OrderItem> {
    private Context context;
    private int itemLayout;
    private ArrayList<OrderItem> items;

    /**
     * inisialisasi adapter untuk daftar item pesanan
     * @param context    konteks activity
     * @param layoutResourceId layout item
     * @param itemList   daftar item pesanan
     */
    public OrderItemAdapter(Context context, int layoutResourceId, ArrayList<OrderItem> itemList) {
        super(context, layoutResourceId);
        this.context = context;
        itemLayout = layoutResourceId;
        items = itemList;
    }

    /**
     * metode untuk mendapatkan banyaknya item pesanan
     * @return banyaknya item pesanan
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * metode untuk menampilkan pada list
     *
     * @param position    posisi views di dalam indeks adapter
     * @param convertView convert views
     * @param parent      parent views
     * @return            view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItem item = items.get(position);
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(itemLayout, parent, false);
        }

        OrderItemHolder holder = new OrderItemHolder(view);
        view.setTag(holder);

        String picturePath = AppUtils.IMAGE_URL + item.image;
        // Glide ties the load to this ImageView, so on a recycled row the earlier request is
        // replaced rather than left to overwrite the new picture.
        RequestBuilder<Drawable> thumbnail = Glide.with(context).load(picturePath);
        thumbnail.apply(AppUtils.getImageOptions());
        thumbnail.into(holder.image);
        holder.title.setText(item.name);

        /* harga dan jumlah tidak ditampilkan untuk tipe item 3 */
        if (item.type != 3) {
            // Visibility is set back explicitly because a recycled row may last have shown a type
            // 3 item with price and quantity hidden.
            holder.price.setVisibility(View.VISIBLE);
            holder.quantity.setVisibility(View.VISIBLE);

            // The price is grouped by the default locale: 15000 gives 15,000 under an English
            // locale and 15.000 under an Indonesian one, placed after the item's currency text and
            // a space.
            holder.price.setText(String.format(Locale.getDefault(), "%s %s",
                    item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)
                ));
            // The quantity text comes from the order_detail_lines_quantity format string, with
            // item.quantity as its argument.
            holder.quantity.setText(String.format(Locale.getDefault(),
                    getContext().getString(R.string.order_detail_lines_quantity), item.quantity));

            // Only the price takes the theme colour; type 3 rows, whose price is hidden, skip it.
            AppUtils.applyThemeColor(context, holder.price);
        }
        else {
            holder.price.setVisibility(View.GONE);
            holder.quantity.setVisibility(View.GONE);
        }

        return view;
    }

    public static class OrderItemHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView quantity;

        public OrderItemHolder(View rootView) {
            this.image = rootView.findViewById(R.id.image);
            this.title = rootView.findViewById(R.id.title);
            this.price = rootView.findViewById(R.id.price);
            this.quantity = rootView.findViewById(R.id.quantity);
        }
    }
}
