package com.app.core.adapter.view;

import android.content.Context;

import app.model.App;

/**
 * Grid cells of the app view, one per component.
 */
public class GridAdapter extends ListAdapter {
    /**
     * All behaviour comes from ListAdapter. The layout must hold R.id.title and R.id.icon.
     */
    public GridAdapter(Context context, int layoutResourceId, App config) {
        super(context, layoutResourceId, config);
    }
}
