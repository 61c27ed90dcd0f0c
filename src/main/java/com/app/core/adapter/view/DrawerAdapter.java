package com.app.core.adapter.view;

import android.content.Context;

import app.model.App;

/**
 * Drawer entries of the app view, one per component.
 */
public class DrawerAdapter extends ListAdapter {
    /**
     * All behaviour comes from ListAdapter. The layout must hold R.id.title and R.id.icon.
     */
    public DrawerAdapter(Context context, int layoutResourceId, App config) {
        super(context, layoutResourceId, config);
    }
}
