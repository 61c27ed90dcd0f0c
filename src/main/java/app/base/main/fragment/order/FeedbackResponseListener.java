package app.base.main.fragment.order;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message; on success the screen closes with RESULT_OK.
 */
class FeedbackResponseListener implements Response.Listener<String> {
    final OrderImageSelector fragment;

    FeedbackResponseListener(OrderImageSelector fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.d(OrderImageSelector.TAG, String.format("[%s][%s] %s", fragment.endpoint, AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject result = new JSONObject(response);
            String message = result.getString(AppUtils.KEY_MESSAGE);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

            if (!result.getBoolean(AppUtils.KEY_ERROR)) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
            else {
                Log.e(OrderImageSelector.TAG, String.format("[%s][%s] %s", fragment.endpoint, AppUtils.LOG_ERROR, message));
                fragment.sendButton.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            fragment.sendButton.setEnabled(true);
        }
    }
}
