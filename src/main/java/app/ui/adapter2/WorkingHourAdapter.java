package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.WorkingHourItem;

import com.melreRex.Bakusamdeliverypartner.R;

import java.util.ArrayList;
import java.util.Locale;

public class WorkingHourAdapter extends ArrayAdapter<WorkingHourItem> {

    int layoutId;
    ArrayList<WorkingHourItem> items;

    public WorkingHourAdapter(Context context, int layoutId, ArrayList<WorkingHourItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent ignores the layout's root layout params.
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        }

        WorkingHourViewHolder viewHolder = new WorkingHourViewHolder(convertView);
        convertView.setTag(viewHolder);

        // getItem reads the list passed to super, so items and the adapter's own storage are the
        // same list.
        WorkingHourItem item = getItem(position);

        // item.day indexes the working_hour_days array directly and must lie within its bounds.
        String day = getContext().getResources().getStringArray(R.array.working_hour_days)[item.day];
        viewHolder.day.setText(day);

        // The format string must accept four integer arguments in the order open hour, open
        // minute, close hour, close minute.
        String format = getContext().getString(R.string.item_view_service_working_hour_format);
        viewHolder.time.setText(String.format(Locale.getDefault(), format, item.openHour, item.openMinute,
                item.closeHour, item.closeMinute));

        return convertView;
    }

    public static class WorkingHourViewHolder {
        public final TextView day;
        public final TextView time;

        public WorkingHourViewHolder(View view) {
            day = view.findViewById(R.id.day);
            time = view.findViewById(R.id.time);
        }
    }

}
