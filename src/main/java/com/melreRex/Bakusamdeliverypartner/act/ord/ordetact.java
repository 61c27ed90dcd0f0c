package com.melreRex.Bakusamdeliverypartner.act.ord;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.delivery.core.ui.order.OrderFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import app.core.main.activity.BaseActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Hosts an OrderFragment and reloads it when an ACTION_REFRESH_ORDER broadcast arrives.
 */
public class ordetact extends BaseActivity {

    /** Broadcast receiver to receive notification. */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clear the activity title
            setTitle(null);

            // Set navigation bar corresponding to theme.
            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, (TextView) toolbar.findViewById(R.id.toolbar_title));
        }

        // The fragment is created only on a fresh start; after recreation the receiver is built
        // for the fragment that the fragment manager restored.
        if (savedInstanceState == null) {
            OrderFragment fragment = new OrderFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();

            // Register a new broadcast receiver to receive the following intents.
            receiver = new OrderRefreshReceiver(this, fragment);
            // onDestroy unregisters this receiver, unlike msgcvnac, which unregisters in onStop.
            registerReceiver(
                    receiver,
                    new IntentFilter(AppUtils.ACTION_REFRESH_ORDER));
        } else {
            receiver = new OrderRefreshReceiver(this, (OrderFragment) getSupportFragmentManager().findFragmentById(R.id.container));
            registerReceiver(receiver, new IntentFilter(AppUtils.ACTION_REFRESH_ORDER));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister the broadcast receiver, so it no longer holds this screen.
        unregisterReceiver(receiver);
        super.onDestroy();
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
