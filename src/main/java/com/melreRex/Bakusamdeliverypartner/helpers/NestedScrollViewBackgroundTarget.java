/*
 * Glide target that sets a loaded image as a NestedScrollView's background, faded by the entry's
 * backgroundOpacity as converted by AppUtils.getImageAlpha.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import app.model.AppViewItem;

final class NestedScrollViewBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    final NestedScrollView scrollView;
    final AppViewItem entry;

    NestedScrollViewBackgroundTarget(NestedScrollView scrollView, AppViewItem entry) {
        super();
        this.scrollView = scrollView;
        this.entry = entry;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.setBackground(resource);
            // Alpha is set on the drawable from getBackground after setBackground; below Jelly
            // Bean the loaded image is dropped.
            scrollView.getBackground().setAlpha(AppUtils.getImageAlpha(entry.backgroundOpacity));
        }
    }
}
