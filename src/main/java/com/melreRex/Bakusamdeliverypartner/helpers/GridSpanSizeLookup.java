package com.melreRex.Bakusamdeliverypartner.helpers;

import androidx.recyclerview.widget.GridLayoutManager;

import app.model.App;

/**
 * Flexible grid: every cell takes one span, and the last cell stretches over the rest of its row,
 * so the grid ends without a gap.
 */
final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final App config;

    GridSpanSizeLookup(App config) {
        this.config = config;
    }

    @Override
    public int getSpanSize(int position) {
        // The last cell fills its row. With 3 columns and 5 components, position 4 spans 3 - 4 % 3
        // = 2.
        return (position == config.components.size() - 1) ? config.colNum - position % config.colNum : 1;
    }
}
