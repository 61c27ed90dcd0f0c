/*
 * Parses the view_item response and decides what the item screen shows. On success it stores an
 * ItemModel on the activity, picks a fragment from the item's displayType and enabled flag, and
 * adds it to the container; an enabled type 8 item opens a contact instead and adds nothing. A
 * server-reported error is logged and shown as a toast, while a JSON parse failure is only
 * printed. The chosen fragment stays in activity.fragment, which the activity's back handling and
 * finishIfNoItem read.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;

import app.core.main.view.fragment.ItemAcceptedFragment;
import app.core.main.view.fragment.ItemDeliveredFragment;
import app.core.main.view.fragment.ItemPendingFragment;
import app.core.main.view.fragment.ItemShippedFragment;
import app.core.main.view.fragment.ItemStatusFragment;
import app.core.main.view.fragment.ProgressFragment;
import app.core.main.view.fragment.WebFragment;
import app.model.ContactItem;
import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ItemResponseListener implements Response.Listener<String> {

    final ItmVActivity activity;

    ItemResponseListener(ItmVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d(ItmVActivity.getLogTag(), String.format("[%s][%s] %s", "view_item", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws when the error flag is missing, which ends in the catch block with
            // nothing shown.
            if (!object.getBoolean(AppUtils.KEY_ERROR)) {
                // A successful reply whose item is null or absent is ignored: no fragment is added
                // and activity.item stays as it was.
                if (!object.isNull("item")) {
                    JSONObject objItem = object.getJSONObject("item");
                    this.activity.item = new ItemModel(objItem, 6);
                    // Reset here so the one branch that adds nothing, enabled type 8, leaves
                    // fragment null, which finishIfNoItem treats as nothing shown.
                    this.activity.fragment = null;
                    boolean launch = true;
                    // Mapping: 0 pending, 1 accepted, 2 status, 4 shipped, 5 delivered, 6 web; 3,
                    // 7 and 8 show their own screen only when enabled and the status fragment
                    // otherwise; any other value, such as 9 or -1, falls through to the pending
                    // fragment.
                    if (this.activity.item.displayType == 0) {
                        this.activity.fragment = new ItemPendingFragment();
                    }
                    else if (this.activity.item.displayType == 1) {
                        this.activity.fragment = new ItemAcceptedFragment();
                    }
                    else if (this.activity.item.displayType == 2) {
                        this.activity.fragment = new ItemStatusFragment();
                    }
                    else if (this.activity.item.displayType == 3) {
                        if (this.activity.item.enabled) {
                            this.activity.fragment = new ProgressFragment();
                        }
                        else {
                            this.activity.fragment = new ItemStatusFragment();
                        }
                    }
                    else if (this.activity.item.displayType == 4) {
                        this.activity.fragment = new ItemShippedFragment();
                    }
                    else if (this.activity.item.displayType == 5) {
                        this.activity.fragment = new ItemDeliveredFragment();
                    }
                    else if (this.activity.item.displayType == 6) {
                        // initChromeClient creates the FileChooserClient that getChromeClient
                        // hands out; it is made only for web items, type 6 or enabled type 7.
                        this.activity.initChromeClient();
                        this.activity.fragment = new WebFragment();
                    }
                    else if (this.activity.item.displayType == 7) {
                        if (this.activity.item.enabled) {
                            this.activity.initChromeClient();
                            this.activity.fragment = new WebFragment();
                        }
                        else {
                            this.activity.fragment = new ItemStatusFragment();
                        }
                    }
                    else if (this.activity.item.displayType == 8) {
                        if (this.activity.item.enabled) {
                            // hands the item over directly instead of showing a fragment
                            launch = false;

                            ContactItem contact = new ContactItem();
                            contact.value = this.activity.item.contactValue;
                            contact.label = this.activity.item.contactLabel;
                            AppUtils.openContact(this.activity, contact, this.activity.settings, this.activity.request, null);
                            // The screen finishes when closeOnDone is set.
                            if (this.activity.closeOnDone) {
                                this.activity.finish();
                            }
                        }
                        else {
                            this.activity.fragment = new ItemStatusFragment();
                        }
                    }
                    else {
                        this.activity.fragment = new ItemPendingFragment();
                    }
                    // launch is false only for an enabled type 8 item, so every other branch has
                    // set a non-null fragment by this point.
                    if (launch) {
                        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
                        // The fragment is added, not replaced. The fetch runs only on a fresh
                        // start or when onStart resends while item is still null, so one fragment
                        // is added per loaded item.
                        transaction.add(R.id.container, this.activity.fragment);
                        transaction.commit();
                    }
                }
            }
            else {
                // getString throws when the message is missing, so such a failure reply gives only
                // a printed stack trace and no toast.
                String failureMessage = object.getString(AppUtils.KEY_MESSAGE);
                Log.e(ItmVActivity.getLogTag(), String.format("[%s][%s] %s", "view_item", AppUtils.LOG_ERROR, failureMessage));
                Toast.makeText(this.activity, failureMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
