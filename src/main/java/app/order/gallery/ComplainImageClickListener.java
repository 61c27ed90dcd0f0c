package app.order.gallery;

import android.view.View;

import com.melreRex.Bakusamdeliverypartner.R;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * menjadi pendengar ketika thumbnail gambar tertekan atau diklik
 */
class ComplainImageClickListener implements View.OnClickListener {
    final ComplainImagePagerAdapter pager;
    final int position;

    /**
     * inisialisasi pendengar klik gambar komplen
     * @param pager      adapter pager
     * @param position   posisi item di dalam pager
     */
    ComplainImageClickListener(ComplainImagePagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    /**
     * ketika item gambar komplen diklik
     * @param view   view yang diklik
     */
    @Override
    public void onClick(View view) {
        int aspectRatioX = pager.context.getResources().getInteger(R.integer.order_give_complain_image_aspect_x);
        int aspectRatioY = pager.context.getResources().getInteger(R.integer.order_give_complain_image_aspect_y);
        int outWidth = pager.context.getResources().getInteger(R.integer.order_give_complain_image_output_x);
        int outHeight = pager.context.getResources().getInteger(R.integer.order_give_complain_image_output_y);

        // The position is recorded before the crop screen starts, so the selector knows which slot
        // the cropped result belongs to.
        pager.selector.setSelectedImagePosition(position);

        CropImage.ActivityBuilder crop = CropImage.activity();
        // The aspect ratio and output size come from the complaint resources, which are separate
        // from the review ones, so the two can differ.
        crop.setAspectRatio(aspectRatioX, aspectRatioY);
        crop.setRequestedSize(outWidth, outHeight);

        // The selector fragment, not the context, receives the crop result.
        crop.start(pager.context, pager.selector);
    }
}
