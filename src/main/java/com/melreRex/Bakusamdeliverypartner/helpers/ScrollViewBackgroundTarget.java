package com.melreRex.Bakusamdeliverypartner.helpers;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ScrollView;

import app.model.AppViewItem;

/**
 * Same as the nested variant but for a plain ScrollView. The entry's alpha string sets the
 * background opacity.
 */
final class ScrollViewBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    final ScrollView scrollView;
    final AppViewItem entry;

    ScrollViewBackgroundTarget(ScrollView scrollView, AppViewItem entry) {
        super();
        this.scrollView = scrollView;
        this.entry = entry;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // On API levels below 16 the loaded drawable is ignored and no background is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.setBackground(resource);
            scrollView.getBackground().setAlpha(AppUtils.getImageAlpha(entry.backgroundOpacity));
        }
    }
}
