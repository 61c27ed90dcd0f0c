package com.melreRex.Bakusamdeliverypartner.act.msg;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.activity.BaseActivity;
import app.conversation2.ConversationFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Hosts a ConversationFragment and, while the receiver is registered, reloads its messages when an
 * ACTION_REFRESH_MESSAGES broadcast arrives.
 */
public class msgcvnac extends BaseActivity {

    /** Broadcast receiver to receive notification. */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set application theme.
        AppPreferences prefs = new AppPreferences(this);
        // The dark-theme layout is chosen before any view lookup, so both layouts must define
        // toolbar, toolbar_title and container.
        setContentView(prefs.isLayoutColorIconEnabled() ?
                R.layout.act_def_ctr_black : R.layout.act_def_ctr);

        // Attaching the layout to the toolbar object
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Setting toolbar as the ActionBar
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

        // The fragment and receiver are created only on a fresh start; after recreation the
        // fragment manager restores the fragment and onStart registers the receiver.
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();


            // The receiver keeps a reference to this fragment instance, so it must be the same one
            // added above.
            receiver = new MessageRefreshReceiver(this, fragment);
            registerReceiver(
                    receiver,
                    new IntentFilter(AppUtils.ACTION_REFRESH_MESSAGES));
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

    /**
     * Registers the receiver again for the shown fragment after onStop or a recreation left none.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (receiver == null) {
            receiver = new MessageRefreshReceiver(this, (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.container));
            registerReceiver(
                    receiver,
                    new IntentFilter(AppUtils.ACTION_REFRESH_MESSAGES));
        }
    }

    /**
     * The receiver is unregistered in onStop and set to null, so a second onStop does not
     * unregister it twice; onStart registers it again.
     */
    @Override
    protected void onStop() {
        // Unregister a broadcast receiver to receive notification.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onStop();
    }
}
