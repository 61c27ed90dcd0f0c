/*
 * Lists order status history rows, each with a description and a timestamp rebuilt for display.
 * The count and the rows come from the items list passed in, not from the base adapter's storage,
 * so that list must be non-null.
 */
package app.order.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.OrderHistoryItem;

import com.melreRex.Bakusamdeliverypartner.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderHistoryAdapter extends ArrayAdapter<OrderHistoryItem> {
    private Context context;
    private int itemLayout;
    private ArrayList<OrderHistoryItem> items;
    /**
     * All three formats use the default locale, so the month names in displayFormat follow the
     * device language.
     */
    private SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat shortServerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat displayFormat = new SimpleDateFormat("d MMMM yyyy HH:mm");

    /**
     * inisialisasi adapter untuk daftar riwayat status pesanan
     * @param context    konteks activity
     * @param layoutResourceId layout item
     * @param itemList   daftar riwayat status
     */
    public OrderHistoryAdapter(Context context, int layoutResourceId, ArrayList<OrderHistoryItem> itemList) {
        super(context, layoutResourceId);
        this.context = context;
        itemLayout = layoutResourceId;
        items = itemList;
    }

    /**
     * metode untuk mendapatkan banyaknya riwayat status
     * @return banyaknya riwayat status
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
        // position must lie within items; ListView asks only for 0 to getCount()-1.
        OrderHistoryItem item = items.get(position);
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(itemLayout, parent, false);
        }

        // A new holder is built on each call, even for a recycled convertView, so the tag is
        // written but never read back here.
        OrderHistoryHolder holder = new OrderHistoryHolder(view);
        view.setTag(holder);
        holder.description.setText(item.description);
        // Joins date and time with a space to match the server patterns.
        String dateString = String.format(Locale.getDefault(), "%s %s", item.date, item.time);

        try {
            // The full pattern is tried first. A time such as 14:05:30 matches it, while 14:05
            // lacks seconds, throws, and falls through to the shorter pattern.
            Date date = serverFormat.parse(dateString);
            holder.date.setText(displayFormat.format(date));
        }
        catch (ParseException e) {
            e.printStackTrace();
            try {
                Date date = shortServerFormat.parse(dateString);
                holder.date.setText(displayFormat.format(date));
            }
            catch (ParseException ep) {
                ep.printStackTrace();
                // When neither pattern parses, the raw joined text is shown unchanged.
                holder.date.setText(dateString);
            }
        }

        return view;
    }

    public static class OrderHistoryHolder {
        public final TextView description;
        public final TextView date;

        public OrderHistoryHolder(View rootView) {
            this.description = rootView.findViewById(R.id.description);
            this.date = rootView.findViewById(R.id.date);
        }
    }
}
