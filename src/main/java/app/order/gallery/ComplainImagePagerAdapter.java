package app.order.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.base.main.fragment.order.ComplainImageSelector;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Shows the images chosen for a complaint as a pager in which several narrow pages are visible at
 * once.
 */
public class ComplainImagePagerAdapter extends PagerAdapter {
    Context context;
    private LayoutInflater inflater;
    private Uri[] uris;
    ComplainImageSelector selector;

    /**
     * inisialisasi tampilan pager komplen
     * @param context  konteks activity
     * @param uris     uris/lokasi gambar
     * @param selector penerima gambar hasil crop
     */
    public ComplainImagePagerAdapter(Context context, Uri[] uris, ComplainImageSelector selector) {
        this.context = context;
        this.uris = uris;
        this.selector = selector;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * dapatkan banyaknya item gambar komplen yang telah dipilih pelanggan
     * @return   banyaknya
     */
    @Override
    public int getCount() {
        // One page per array slot, including null slots.
        return uris.length;
    }

    /**
     * untuk dapat dilihat atau disentuh, view gambar harus ditambahkan ke containernya
     * @param container   container
     * @param position    posisi item gambar di dalam indeks adapter
     * @return            view untuk dilihat dari
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.liogci, container, false);
        ComplainImageHolder holder = new ComplainImageHolder(view);
        view.setTag(holder);

        Uri uri = uris[position];
        // A null slot keeps the layout's default image and scale type, but it still gets a click
        // listener so the user can pick an image for it.
        if (uri != null) {
            holder.image.setImageURI(uri);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        holder.image.setOnClickListener(new ComplainImageClickListener(this, position));

        // Index 0 is the z-order inside the container, not the pager position, which the pager
        // tracks through the returned view.
        container.addView(view, 0);
        return view;
    }

    /**
     * ketika item gambar dihapus, view-nya dilepas dari container
     * @param container      container
     * @param position       posisi di mana item akan dihapus
     * @param object         objek tersebut
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * untuk mengecek objek dengan posisi ini terhubung pada widget frame yang sama
     * @param view    view containernya
     * @param object  objek
     * @return        true jika view adalah objek tersebut
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is the page key, as returned by instantiateItem.
        return view.equals(object);
    }

    /**
     * tentukan lebar dari posisi
     * @param position  posisi di mana view diletakkan
     * @return          lebar halaman relatif terhadap lebar pager
     */
    @Override
    public float getPageWidth(int position) {
        // Each page takes 38% of the pager width, so about two and a half thumbnails show at once.
        return 0.38f;
    }

    public static class ComplainImageHolder {
        public final ImageView image;

        public ComplainImageHolder(View rootView) {
            this.image = rootView.findViewById(R.id.image);
        }
    }
}
