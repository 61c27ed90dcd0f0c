/*
 * Adds the item's first picture to the title and price that ItemHostFragment shows; Glide loads it
 * from ITEM_IMAGE_URL plus the image name.
 */
package app.core.main.view.fragment;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * The item's detail: its picture, title and price.
 */
public class ItemDetailFragment extends ItemHostFragment {

    public ItemDetailFragment() {
        super(R.layout.fragment_item_detail);
    }

    @Override
    void showItem(ItemModel item) {
        super.showItem(item);
        // Only images[0] is used, so the item must carry at least one image name.
        Glide.with(this).load(AppUtils.ITEM_IMAGE_URL + item.images[0]).apply(AppUtils.getImageOptions())
                .into((ImageView) getView().findViewById(R.id.image));
    }

}
