package app.message;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows a conversation's loaded avatar as a circle.
 */
class MessageIconTarget extends BitmapImageViewTarget {
    final MessageAdapter owner;
    final ImageView imageView;

    MessageIconTarget(MessageAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable icon = RoundedBitmapDrawableFactory.create(owner.getContext().getResources(), resource);
        icon.setCircular(true);
        imageView.setImageDrawable(icon);
    }
}
