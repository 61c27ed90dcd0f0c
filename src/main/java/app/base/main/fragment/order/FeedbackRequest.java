package app.base.main.fragment.order;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a complaint or review: the screen's fields, then the chosen images as image_1..n in base64.
 */
class FeedbackRequest extends StringRequest {
    final OrderImageSelector fragment;

    FeedbackRequest(OrderImageSelector fragment, int method, String url,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppUtils.KEY_TOKEN, fragment.prefs.getUserToken());
        params.put(AppUtils.KEY_LANGUAGE, fragment.prefs.getLanguage());
        params.put("order_no", fragment.orderNo);
        fragment.putParams(params);

        // The cropper has already sized each image; empty slots are skipped.
        int count = 0;
        for (Uri uri : fragment.uris) {
            if (uri != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), uri);
                    params.put("image_" + (++count), AppUtils.encodeBitmap(bitmap, "jpg"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
