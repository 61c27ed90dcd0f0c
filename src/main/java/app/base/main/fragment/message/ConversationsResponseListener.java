package app.base.main.fragment.message;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.MessageItem;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the conversations list the server answered; an error answer shows its message.
 */
class ConversationsResponseListener implements Response.Listener<String> {
    final AdminMessageFragment fragment;
    final String tag;

    ConversationsResponseListener(AdminMessageFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AdminMessageFragment.TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_RESPONSE, response));

        try {
            JSONObject jsonObj = new JSONObject(response);
            if (!jsonObj.getBoolean(AppUtils.KEY_ERROR)) {
                fragment.showConversations(MessageItem.parseList(jsonObj.getJSONArray("conversations")));
            } else {
                String errorMsg = jsonObj.getString(AppUtils.KEY_MESSAGE);
                Log.e(AdminMessageFragment.TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, errorMsg));
                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
