/*
 * Handles a successful list-page response from Volley. When the JSON error flag is false, the
 * "list" array inside "lists" is passed to PageViewHelper.updateListAdapter. The item then takes
 * currentPage and numPage from the response, and ListRequest sends those with the next request.
 * Every outcome ends in updateReloadVisibility, including an error flag or unparsable JSON.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import app.model.App;
import app.model.AppViewItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListLoadListener implements Response.Listener<String> {
    final Context context;
    final AppViewItem item;
    final AbsListView listView;
    final int position;
    final RelativeLayout cartSummaryLayout;
    final App config;
    final RelativeLayout loadingLayout;
    final Button retryButton;

    ListLoadListener(Context context, AppViewItem item, AbsListView listView, int position, RelativeLayout cartSummaryLayout, App config, RelativeLayout loadingLayout, Button retryButton) {
        this.context = context;
        this.item = item;
        this.listView = listView;
        this.position = position;
        this.cartSummaryLayout = cartSummaryLayout;
        this.config = config;
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
    }

    @Override
    public void onResponse(String response) {
        Log.d(PageViewHelper.getTag(), String.format("[%s][%s] %s", "load_list", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject result = new JSONObject(response);
            if (!result.getBoolean(AppUtils.KEY_ERROR)) {
                JSONObject lists = result.getJSONObject("lists");
                JSONArray array = lists.getJSONArray("list");

                // The adapter is updated before the paging fields change, so updateListAdapter
                // still sees the item's previous currentPage and numPage.
                PageViewHelper.updateListAdapter(context, item, array, listView, position, cartSummaryLayout, config);
                item.currentPage = lists.getInt("currentPage");
                item.numPage = lists.getInt("numPage");
                PageViewHelper.updateReloadVisibility(loadingLayout, retryButton, item);
            } else {
                String msg = result.getString(AppUtils.KEY_MESSAGE);
                Log.e(PageViewHelper.getTag(), String.format("[%s][%s] %s", "load_list", AppUtils.LOG_ERROR, msg));
                PageViewHelper.updateReloadVisibility(loadingLayout, retryButton, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            PageViewHelper.updateReloadVisibility(loadingLayout, retryButton, item);
        }
    }
}
