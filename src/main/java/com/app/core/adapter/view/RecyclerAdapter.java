/*
 * Shows the App's components in a RecyclerView. Each cell is filled by ListAdapter.bindComponent,
 * so it looks like the list and drawer rows, and a tap opens the component through AppViewFactory.
 * Preferences, request and user profile are only held to pass on when a cell opens.
 */
package com.app.core.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppViewFactory;

import app.model.App;
import app.model.UserProfile;

/**
 * Cells of the flexible grid, one per component; a tap opens the cell's component.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ComponentHolder> {
    final Context context;
    final int layoutId;
    final App config;
    final AppPreferences preferences;
    final StringRequest request;
    final UserProfile userProfile;

    public RecyclerAdapter(Context context, int layoutResourceId, App config, AppPreferences preferences, StringRequest request, UserProfile userProfile) {
        this.context = context;
        this.layoutId = layoutResourceId;
        this.config = config;
        this.preferences = preferences;
        this.request = request;
        this.userProfile = userProfile;
    }

    @Override
    public ComponentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps this adapter to reach its context, config and the values openItem
        // needs.
        return new ComponentHolder(this, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ComponentHolder holder, int position) {
        // Binding only fills title and icon; the click listener is already set on the holder.
        ListAdapter.bindComponent(holder.itemView, config.components.get(position));
    }

    @Override
    public int getItemCount() {
        return config.components.size();
    }

    /**
     * One cell; it opens the component at its current position.
     */
    static final class ComponentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RecyclerAdapter adapter;

        ComponentHolder(RecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Set once per holder, not per bind, since the holder reads its position when tapped.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the cell's current place, so a recycled holder opens the
            // component it shows now.
            AppViewFactory.openItem(adapter.context, adapter.config, getAdapterPosition(), adapter.preferences, adapter.request, adapter.userProfile);
        }
    }
}
