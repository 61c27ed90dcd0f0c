/*
 * Glide listener that hides the activity's image loader once a drawable request finishes, on
 * success and on failure alike. Both callbacks return false, so Glide still does its own handling
 * of the target afterwards.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable>
{
    final AppViewActivity activity;

    ImageLoadListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource)
    {
        activity.hideImageLoader();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource)
    {
        activity.hideImageLoader();
        return false;
    }
}
