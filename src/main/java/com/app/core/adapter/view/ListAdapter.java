package com.app.core.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import app.model.App;
import app.model.AppViewItem;

/**
 * Rows of the app view's components, each showing the component's name and, when it has one, its
 * image as icon. The drawer and grid adapters are this one with their own row layouts.
 */
public class ListAdapter extends ArrayAdapter<AppViewItem> {
    private final int layoutId;

    public ListAdapter(Context context, int layoutResourceId, App config) {
        // ArrayAdapter keeps config.components itself. Changes to that list appear after
        // notifyDataSetChanged.
        super(context, layoutResourceId, config.components);
        this.layoutId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. bindComponent resets title and icon on every call, so
        // nothing stale stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        bindComponent(convertView, getItem(position));
        return convertView;
    }

    /**
     * Fills a row that holds R.id.title and R.id.icon. The text takes the app's font colour, as
     * the rows sit on the app's primary colour.
     */
    static void bindComponent(View row, AppViewItem item) {
        TextView title = row.findViewById(R.id.title);
        title.setText(item.name);
        AppUtils.applyCtaTextStyle(row.getContext(), title);

        ImageView icon = row.findViewById(R.id.icon);
        // Set in both cases so that a recycled row which showed an icon hides it for an item
        // without one.
        icon.setVisibility(item.image != null ? View.VISIBLE : View.GONE);
        if (item.image != null) {
            // item.image is a relative path, and IMAGE_URL is prefixed to it.
            Glide.with(row.getContext()).load(AppUtils.IMAGE_URL + item.image).apply(AppUtils.getImageOptions()).into(icon);
        }
    }
}
