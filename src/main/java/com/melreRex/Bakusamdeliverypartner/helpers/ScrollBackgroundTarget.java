/*
 * Glide target that sets a loaded drawable as a NestedScrollView background, with alpha from
 * AppUtils.getImageAlpha of the item's backgroundOpacity. Its body matches
 * NestedScrollBackgroundTarget step for step. Below API 16 nothing is applied.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import app.model.AppViewItem;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class ScrollBackgroundTarget extends SimpleTarget<Drawable> {
    final NestedScrollView scrollView;
    final AppViewItem item;

    ScrollBackgroundTarget(NestedScrollView scrollView, AppViewItem item) {
        this.scrollView = scrollView;
        this.item = item;
    }

    @Override
    public void onResourceReady(Drawable bg, Transition<? super Drawable> transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.setBackground(bg);
            int alpha = AppUtils.getImageAlpha(item.backgroundOpacity);
            scrollView.getBackground().setAlpha(alpha);
        }
    }
}
