/*
 * Parses the view_item reply for ItemHostFragment, which cancels the request in onStop so no reply
 * reaches a stopped screen.
 */
package app.core.main.view.fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the loaded item on the host screen, or toasts the error message.
 */
class ItemViewResponseListener implements Response.Listener<String> {

    final ItemHostFragment fragment;

    ItemViewResponseListener(ItemHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.d(ItemHostFragment.TAG, String.format("[%s][%s] %s", "view_item", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject object = new JSONObject(response);
            // Here a false error flag means success; the item object goes to the host's showItem,
            // which each subclass extends.
            if (!object.getBoolean(AppUtils.KEY_ERROR)) {
                fragment.showItem(new ItemModel(object.getJSONObject("item"), 6));
            }
            else {
                // On failure the server's message is both logged and toasted, and the screen keeps
                // its empty fields.
                String message = object.getString(AppUtils.KEY_MESSAGE);
                Log.e(ItemHostFragment.TAG, String.format("[%s][%s] %s", "view_item", AppUtils.LOG_ERROR, message));
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply or missing key is only printed; nothing is shown to the user.
            e.printStackTrace();
        }
    }

}
