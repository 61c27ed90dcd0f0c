/*
 * Glide target that uses a loaded image as a NestedScrollView background. The drawable's alpha is
 * set from the item's backgroundOpacity through AppUtils.getImageAlpha. Below API 16 the callback
 * does nothing, because setBackground was added in that release.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import app.model.AppViewItem;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class NestedScrollBackgroundTarget extends SimpleTarget<Drawable> {
    final NestedScrollView scrollView;
    final AppViewItem item;

    NestedScrollBackgroundTarget(NestedScrollView scrollView, AppViewItem item) {
        this.scrollView = scrollView;
        this.item = item;
    }

    @Override
    public void onResourceReady(Drawable bg, Transition<? super Drawable> transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.setBackground(bg);
            int alpha = AppUtils.getImageAlpha(item.backgroundOpacity);
            // Alpha is set on the drawable after it is attached and is read back through
            // getBackground. Android drawable alpha runs from 0, fully clear, to 255, fully
            // opaque.
            scrollView.getBackground().setAlpha(alpha);
        }
    }
}
