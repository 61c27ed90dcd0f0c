/*
 * Handles taps on a banner slide by finding the App component whose id matches the slide's
 * componentId and opening it through AppViewFactory.
 */
package app.ui.adapter;

import android.view.View;

import app.model.BannerSlide;
import com.melreRex.Bakusamdeliverypartner.helpers.AppViewFactory;

class ItemSelectClickListener implements View.OnClickListener {
    final SlidePagerAdapter owner;
    final BannerSlide slide;

    ItemSelectClickListener(SlidePagerAdapter owner, BannerSlide slide) {
        this.owner = owner;
        this.slide = slide;
    }

    @Override
    public void onClick(View v) {
        // A slide without a componentId does nothing on tap.
        if (slide.componentId != null) {
            int index = 0;
            // The scan has no break, so the last matching component wins; with ids [a, b, a] and
            // componentId a, index is 2. With no match, index stays 0 and the first component
            // opens. Every component id must be non-null, or equals throws.
            for (int i = 0, size = owner.content.components.size(); i < size; i++) {
                if (owner.content.components.get(i).id.equals(slide.componentId)) {
                    index = i;
                }
            }
            AppViewFactory.openFragment(owner.context, owner.content, index);
        }
    }
}
