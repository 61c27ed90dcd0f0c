package app.base.main.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.Map;

/**
 * The common part of the complaint and review screens: a pager of image slots, each filled with the
 * image the cropper returns for it, and one request that sends the text with the images of the
 * order the activity was started with.
 */
public abstract class OrderImageSelector extends Fragment {
    static final String TAG = "order_image_selector";
    /** The image slots; an empty one is null. */
    final Uri[] uris = new Uri[3];
    private int selectedImagePosition;
    private final int layout;
    private final String url;
    final String endpoint;
    AppPreferences prefs;
    String orderNo;
    ViewPager pager;
    EditText textInput;
    Button sendButton;
    private StringRequest request;

    OrderImageSelector(int layout, String url, String endpoint) {
        this.layout = layout;
        this.url = url;
        this.endpoint = endpoint;
    }

    /** The pager adapter over the slots, with this fragment as the crop-result target. */
    abstract PagerAdapter createPagerAdapter();

    /** Puts the screen's own fields into the form. */
    abstract void putParams(Map<String, String> params);

    /**
     * Records the slot that the next cropped image goes to.
     * @param position slot index
     */
    public void setSelectedImagePosition(int position) {
        selectedImagePosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout, container, false);
        pager = rootView.findViewById(R.id.feedback_images);
        textInput = rootView.findViewById(R.id.feedback_text);
        sendButton = rootView.findViewById(R.id.feedback_send);
        AppUtils.applyButtonStyle(getActivity(), sendButton);

        prefs = new AppPreferences(getActivity());
        orderNo = getActivity().getIntent().getStringExtra(AppUtils.EXTRA_UNIQUE_ID);

        pager.setAdapter(createPagerAdapter());
        sendButton.setOnClickListener(new SendFeedbackClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            uris[selectedImagePosition] = CropImage.getActivityResult(data).getUri();
            // A new adapter redraws every slot; the pager keeps its pages otherwise.
            pager.setAdapter(createPagerAdapter());
            pager.setCurrentItem(selectedImagePosition);
        }
    }

    /** Sends the text and the chosen images. */
    void send() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            sendButton.setEnabled(false);
            request = new FeedbackRequest(this, Request.Method.POST, url,
                    new FeedbackResponseListener(this), new FeedbackErrorListener(this));
            AppController.getInstance().addToRequestQueue(request, endpoint);
        }
        else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
