package app.delivery.core.ui.mylist;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message; a saved list closes the screen with RESULT_OK and the list's view uid.
 */
class SaveListResponseListener implements Response.Listener<String> {
    final ListFragment fragment;

    SaveListResponseListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.d(ListFragment.TAG, String.format("[%s][%s] %s", fragment.endpoint, AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject result = new JSONObject(response);
            String message = result.getString(AppUtils.KEY_MESSAGE);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

            if (!result.getBoolean(AppUtils.KEY_ERROR)) {
                fragment.getActivity().setResult(Activity.RESULT_OK,
                        new Intent().putExtra(AppUtils.EXTRA_VIEW_UID, result.getString("view_uid")));
                fragment.getActivity().finish();
            }
            else {
                Log.e(ListFragment.TAG, String.format("[%s][%s] %s", fragment.endpoint, AppUtils.LOG_ERROR, message));
                fragment.views.save.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            fragment.views.save.setEnabled(true);
        }
    }
}
