package app.base.main.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.viewpager.widget.PagerAdapter;

import app.order.gallery.ReviewImagePagerAdapter;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.Map;

/**
 * The review of a delivered order: a rating, a comment and up to three images.
 */
public class ReviewImageSelector extends OrderImageSelector {
    private RatingBar ratingBar;

    public ReviewImageSelector() {
        super(R.layout.fragment_order_review, AppUtils.URL_GIVE_REVIEW, "give_review");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ratingBar = rootView.findViewById(R.id.feedback_rating);
        return rootView;
    }

    @Override
    PagerAdapter createPagerAdapter() {
        return new ReviewImagePagerAdapter(getActivity(), uris, this);
    }

    @Override
    void putParams(Map<String, String> params) {
        params.put("comment", textInput.getText().toString());
        params.put("rating", String.valueOf(Math.round(ratingBar.getRating())));
    }
}
