package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> images;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.lirik, container, false);

        ImageView imageView = view.findViewById(R.id.image);

        String imageUrl = AppUtils.REVIEW_IMAGE_URL + images.get(position);
        Glide.with(context).load(imageUrl).apply(AppUtils.reviewImageOptions()).into(imageView);
        // Inserting at index 0 keeps the new page first in the container's child order;
        // isViewFromObject matches pages by identity, so order does not affect lookup.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // With more than three images each page takes 30% of the width; otherwise the pages share
        // it evenly, e.g. 2 images give 0.5 each.
        if (getCount() > 3) {
            return 0.3f;
        } else {
            return 1f / getCount();
        }
    }
}
