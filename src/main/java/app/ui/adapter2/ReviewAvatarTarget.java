/*
 * Glide target that turns a loaded avatar bitmap into a circular drawable and sets it.
 */
package app.ui.adapter2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows a reviewer's loaded avatar as a circle.
 */
class ReviewAvatarTarget extends BitmapImageViewTarget {

    final ReviewAdapter adapter;
    final ImageView imageView;

    /**
     * The bitmap goes to imageView, not to the view passed to super, which Glide uses for the
     * request itself.
     */
    ReviewAvatarTarget(ReviewAdapter adapter, ImageView view, ImageView imageView) {
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Built with the adapter's resources so the drawable's density matches the screen.
        RoundedBitmapDrawable avatar = RoundedBitmapDrawableFactory.create(adapter.getContext().getResources(), resource);
        // setCircular crops to a circle whose diameter is the bitmap's shorter side.
        avatar.setCircular(true);
        imageView.setImageDrawable(avatar);
    }

}
