package com.melreRex.Bakusamdeliverypartner.act.mylist;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Loads an existing list from the server and shows ListFragment in update mode (type 1) once the
 * response arrives.
 */
public class MyListUpdateActivity extends MyListBaseActivity
{

    /** Class tag name constant. */
    static final String TAG = MyListUpdateActivity.class.getSimpleName();


    //component and viewuid
    String componentUid;
    /**
     * Both ids come from the intent and are sent as request parameters and copied into the loaded
     * model.
     */
    String viewUid;

    /** A list data model object */
    ItemModel myList;

    /** This class help you to access user preference values */
    AppPreferences prefs;

    /** A server request object to receive user list data from server. */
    private StringRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set application theme.
        AppPreferences prefs = new AppPreferences(this);
        setContentView(prefs.isLayoutColorIconEnabled() ?
                R.layout.act_def_black : R.layout.act_def);

        // attaching the layout to the toolbar object
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setting toolbar as the ActionBar
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        if (getSupportActionBar() != null)
        {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clear the activity title
            setTitle(null);

            // Set navigation bar corresponding to theme.
            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, (TextView) toolbar.findViewById(R.id.toolbar_title));
        }

        Intent intent = getIntent();

        componentUid = intent.getStringExtra(AppUtils.EXTRA_COMPONENT_UID);
        viewUid = intent.getStringExtra(AppUtils.EXTRA_VIEW_UID);

        // On recreation the list kept by onSaveInstanceState is read back for the restored
        // fragment; the list is loaded when there is none.
        if (savedInstanceState != null) {
            myList = (ItemModel) savedInstanceState.getSerializable("MY_LIST");
        }
        if (myList == null) {
            //Check internet connection status.
            loadListIfOnline();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MY_LIST", myList);
    }

    @Override
    public ItemModel getMyList() {
        // Returns null until ListResponseListener has stored a parsed list.
        return myList;
    }

    @Override
    public int getType() {
        // Type 1 marks update mode; the create activity returns 0.
        return 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // A request that onStop cancelled before the list arrived is sent again.
        if (request != null && request.isCanceled() && myList == null) {
            sendRequest();
        }
    }

    @Override
    public void onStop()
    {
        // Cancelling in onStop keeps a late response from replacing fragments after the activity
        // has stopped; onStart sends it again.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Check internet connection status.
     * If internet connection was available,
     * then this function will load the list from the server.
     */
    private void loadListIfOnline()
    {
        // Check internet connection status.
        if (AppUtils.isNetworkAvailable(this))
        {
            // prefs is set only on this path and must be set before sendRequest, because
            // ListParamsRequest reads it when building the parameters.
            prefs = new AppPreferences(this);
            // Load user list item from server.
            sendRequest();
        }
        else
        {
            Toast.makeText(this,
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method will build API request parameters and send it to the server.
     */
    private void sendRequest()
    {
        // Initializing server request method.
        request = new ListParamsRequest(this, Request.Method.POST,
                AppUtils.URL_VIEW_MY_LIST,
                new ListResponseListener(this),
                new ListErrorListener(this));

        // Access the RequestQueue through singleton class.
        AppController.getInstance().addToRequestQueue(request, "view_my_list");
    }
}
