package com.melreRex.Bakusamdeliverypartner.helpers;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ScrollView;

import app.model.AppViewItem;

/**
 * Same as the nested variant but for a plain ScrollView. The entry's alpha string sets the
 * background opacity.
 */
final class ScrollViewBackgroundTarget extends c.b.a.g.a.f<Drawable> {
    final ScrollView scrollView;
    final AppViewItem entry;

    ScrollViewBackgroundTarget(ScrollView scrollView, AppViewItem entry) {
        super();
        this.scrollView = scrollView;
        this.entry = entry;
    }

    @Override
    public void a(Drawable resource, c.b.a.g.b.b_2<? super Drawable> transition) {
        // On API levels below 16 the loaded drawable is ignored and no background is set.
        if (Build.VERSION.SDK_INT >= 16) {
            scrollView.setBackground(resource);
            scrollView.getBackground().setAlpha(AppUtils.parseAlpha(entry.alpha));
        }
    }
}
