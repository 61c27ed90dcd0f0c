/*
 * Pages through the App's banner slides, inflating one image view per slide and loading its
 * picture with Glide. The view is both added to the container and returned as the page key, which
 * isViewFromObject and destroyItem rely on. Tapping a slide goes to ItemSelectClickListener, which
 * reads this adapter's context and content.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import app.model.App;
import app.model.BannerSlide;

import java.util.ArrayList;

public class SlidePagerAdapter extends PagerAdapter {
    Context context;
    App content;
    private ArrayList<BannerSlide> slides;
    private LayoutInflater inflater;

    public SlidePagerAdapter(Context context, App content) {
        this.context = context;
        this.content = content;
        // Keeps a reference to the App's own sliders list, not a copy; changes made to it there
        // change getCount.
        this.slides = content.sliders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerSlide slide = slides.get(position);
        // Inflated with attachToRoot false so the view can be inserted by hand below and then
        // returned.
        View slideLayout = inflater.inflate(R.layout.list_app_slide, container, false);
        ImageView bannerImage = slideLayout.findViewById(R.id.image);
        String url = AppUtils.BANNER_IMAGE_URL + slide.imageUrl;

        // display image
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(url);
        imageRequest.apply(AppUtils.getImageOptions());
        imageRequest.into(bannerImage);

        // Inserted at index 0; the pager matches pages by the returned object, not by child order.
        container.addView(slideLayout, 0);

        slideLayout.setOnClickListener(new ItemSelectClickListener(this, slide));

        return slideLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so identity between the view and the returned object
        // decides the match.
        return view.equals(object);
    }
}
