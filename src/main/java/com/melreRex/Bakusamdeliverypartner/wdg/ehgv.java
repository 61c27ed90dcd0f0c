package com.melreRex.Bakusamdeliverypartner.wdg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that, once expanded, is as tall as all its rows, for grids inside a scroll view.
 */
public class ehgv extends GridView {
    private boolean expanded;

    public ehgv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only in onMeasure, so a change shows at the next layout pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height a measure spec holds, so every row is measured.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        // When not expanded, the parent's spec passes unchanged and the grid scrolls within its
        // own height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
