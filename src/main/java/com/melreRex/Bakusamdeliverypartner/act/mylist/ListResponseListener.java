/*
 * Handles the list request's response. It parses the JSON body, and on success builds the
 * activity's list model, copies the component and view uids onto it, and adds the list fragment to
 * the container. When the error flag is true, it logs the server's message and shows it in a
 * toast. A body that cannot be parsed is only printed.
 */
package com.melreRex.Bakusamdeliverypartner.act.mylist;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;

import app.model.ItemModel;
import app.delivery.core.ui.mylist.ListFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api response listener for getting list.
 */
class ListResponseListener implements Response.Listener<String>
{
    final MyListUpdateActivity activity;

    ListResponseListener(MyListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        // Response output.
        Log.d(MyListUpdateActivity.TAG, String.format("[%s][%s] %s",
                "view_my_list", AppUtils.LOG_RESPONSE, response));

        try
        {
            JSONObject json = new JSONObject(response);

            // getBoolean throws JSONException when the error key is missing or not a boolean,
            // which ends in the catch below with nothing shown to the user.
            if (!json.getBoolean(AppUtils.KEY_ERROR))
            {
                // A success response whose list is missing or null adds no fragment and shows no
                // message.
                if (!json.isNull("list"))
                {
                    JSONObject listJson = json.getJSONObject("list");
                    activity.myList = new ItemModel(listJson, 2);
                    // The uids come from the launching intent, not from the response, so the model
                    // carries the same identifiers that were sent.
                    activity.myList.componentUid = activity.componentUid;
                    activity.myList.viewUid = activity.viewUid;

                    // Display list edit fragment
                    ListFragment fragment = new ListFragment();
                    // The fragment is added only after myList is set, so it finds the model
                    // through getMyList.
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.container, fragment);
                    ft.commit();
                }
            }
            else
            {
                // Get error message from response data.
                String error = json.getString(AppUtils.KEY_MESSAGE);
                Log.e(MyListUpdateActivity.TAG, String.format("[%s][%s] %s",
                        "view_my_list", AppUtils.LOG_ERROR, error));

                // Display error message
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
