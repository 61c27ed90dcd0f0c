package app.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.model.ReviewItem;

import com.bumptech.glide.Glide;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.ArrayList;

public class ReviewAdapter extends ArrayAdapter<ReviewItem> {
    private int layoutId;
    private ArrayList<ReviewItem> reviews;
    private Context context;

    public ReviewAdapter(Context context, int layoutResourceId, ArrayList<ReviewItem> reviews) {
        // The backing adapter list stays empty; getCount and getView read the shared reviews list,
        // so changes to that list show after notifyDataSetChanged.
        super(context, layoutResourceId);
        this.context = context;
        this.layoutId = layoutResourceId;
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item
        ReviewItem item = reviews.get(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutId, parent, false);
        }

        // A new holder is built on every call, so the tag is overwritten rather than reused.
        ReviewViewHolder viewHolder = new ReviewViewHolder(convertView);
        convertView.setTag(viewHolder);

        String imageUrl = AppUtils.USER_IMAGE_URL + item.image;

        ImageView imageView = viewHolder.image;
        ReviewAvatarTarget target = new ReviewAvatarTarget(this, imageView, imageView);
        Glide.with(getContext()).asBitmap().load(imageUrl).apply(AppUtils.avatarOptions()).into(target);

        viewHolder.name.setText(item.name);
        viewHolder.comment.setText(item.comment);

        // The cast assumes this adapter is always created with an Activity context; any other
        // context throws ClassCastException here.
        AppUtils.showRating((Activity) getContext(), viewHolder.rating, item.rating);

        // The pager is hidden when there are no images; item.images must be non-null.
        if (item.images.size() > 0) {
            viewHolder.pager.setVisibility(View.VISIBLE);
            viewHolder.pager.setAdapter(new ImagePagerAdapter(context, item.images));
            viewHolder.pager.setPageMargin((int) context.getResources().getDimension(R.dimen.review_images_pager_margin));
        } else {
            viewHolder.pager.setVisibility(View.GONE);
        }

        // Return the completed view to render on screen
        return convertView;
    }

    public static class ReviewViewHolder {
        public final ImageView image;
        public final TextView name;
        public final LinearLayout rating;
        public final TextView comment;
        public final ViewPager pager;

        public ReviewViewHolder(View view) {
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            rating = view.findViewById(R.id.rating_layout);
            comment = view.findViewById(R.id.comment);
            pager = view.findViewById(R.id.review_images_pager);
        }
    }

}
