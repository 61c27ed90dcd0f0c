/*
 * Hosts the list fragment for making a new list. It builds an empty list model from the launching
 * intent's extras, sets its type from getType, and exposes it to the fragment through getMyList.
 * Nothing is loaded from the server. The model is rebuilt from the intent on every onCreate and is
 * not saved in the instance state, so changes held only in it are lost across recreation.
 */
package com.melreRex.Bakusamdeliverypartner.act.mylist;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.model.ItemModel;
import app.delivery.core.ui.mylist.ListFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

public class MyListCreateActivity extends MyListBaseActivity
{

    /** A list data model object */
    private ItemModel myList;

    @Override
    public ItemModel getMyList() {
        return myList;
    }

    @Override
    public int getType() {
        // Returns 0 where MyListUpdateActivity returns 1. onCreate copies this value into the
        // model's type field.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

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
            setTitle(null);

            // Set navigation bar corresponding to theme.
            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, (TextView) toolbar.findViewById(R.id.toolbar_title));
        }

        Intent intent = getIntent();

        // The model is created before the fragment transaction, so a restored or newly added
        // fragment finds it through getMyList.
        myList = new ItemModel();
        myList.componentUid = intent.getStringExtra(AppUtils.EXTRA_COMPONENT_UID);
        myList.title = intent.getStringExtra(AppUtils.EXTRA_TITLE);
        // The name and description are copied only when a name extra is present. Otherwise both
        // keep the model's defaults, even if a description extra was sent.
        if (intent.getStringExtra(AppUtils.EXTRA_LIST_NAME) != null)
        {
            myList.listName = intent.getStringExtra(AppUtils.EXTRA_LIST_NAME);//Create my list
            myList.listDescription = intent.getStringExtra(AppUtils.EXTRA_LIST_DESCRIPTION);
        }
        myList.type = getType();

        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a second one in the container.
        if (savedInstanceState == null) {
            // Display list create fragment
            ListFragment fragment = new ListFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();
        }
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
}
