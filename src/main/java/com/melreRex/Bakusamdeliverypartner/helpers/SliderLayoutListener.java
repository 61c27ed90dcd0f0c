package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.model.App;

/**
 * Once the banner has its width: sizes it to the slider ratio, then fills and starts the slider.
 */
final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NestedScrollView scrollView;
    final RelativeLayout bannerView;
    final Context context;
    final View layout;
    final App config;

    /**
     * Layout passes carry no arguments, so this holds everything both steps need.
     */
    SliderLayoutListener(NestedScrollView scrollView, RelativeLayout bannerView, Context context, View layout, App config) {
        this.scrollView = scrollView;
        this.bannerView = bannerView;
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    @Override
    public void onGlobalLayout() {
        // adjustSliderLayout removes this listener, so the slider is set up once.
        AppViewFactory.adjustSliderLayout(this, scrollView, bannerView, context);
        // The pager is filled only after the banner has been sized, in the order the class comment
        // gives.
        AppViewFactory.setupSliderPager(context, layout, config);
    }
}
