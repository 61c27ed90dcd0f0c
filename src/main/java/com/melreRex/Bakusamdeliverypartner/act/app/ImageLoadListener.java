package com.melreRex.Bakusamdeliverypartner.act.app;

import android.graphics.drawable.Drawable;

import c.b.a.c.b.z;

/**
 * Hides the image loader whether the image loads or fails.
 */
class ImageLoadListener implements c.b.a.g.f<Drawable>
{
    final AppViewActivity activity;

    ImageLoadListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, c.b.a.g.a.h<Drawable> target, c.b.a.c.a_2 dataSource, boolean isFirstResource)
    {
        activity.hideImageLoader();
        // Returning false lets the image library go on to set the image or its error placeholder
        // itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(z e, Object model, c.b.a.g.a.h<Drawable> target, boolean isFirstResource)
    {
        activity.hideImageLoader();
        return false;
    }
}
