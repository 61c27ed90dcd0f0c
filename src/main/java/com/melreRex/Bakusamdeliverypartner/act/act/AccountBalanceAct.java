/*
 * Builds the balance screen, then, when the network is up, sends one POST whose parameters
 * AccountBalanceRequest reads from this activity's preferences. AccountBalanceResponseListener
 * fills balanceText and transactionList, which is why those fields and prefs are package-visible,
 * and AccountBalanceErrorListener only logs. The request is cancelled in onStop.
 */
package com.melreRex.Bakusamdeliverypartner.act.act;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.core.main.activity.BaseActivity;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * The balance of the user's account in this app and the transactions behind it.
 */
public class AccountBalanceAct extends BaseActivity
{
    /**
     * Shared log tag of the request listeners.
     */
    static final String TAG = AccountBalanceAct.class.getSimpleName();
    AppPreferences prefs;
    TextView balanceText;
    ListView transactionList;
    /**
     * Stays null when offline, so onStop must check it.
     */
    private StringRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        prefs = new AppPreferences(this);
        // The layout depends on the stored colour-icon setting, and both layouts must hold the
        // container and toolbar this method finds.
        setContentView(prefs.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def);
        // The content goes into the container, so balance and transaction_list can only be found
        // after this.
        getLayoutInflater().inflate(R.layout.content_account_balance, (ViewGroup) findViewById(R.id.container));
        balanceText = findViewById(R.id.balance);
        transactionList = findViewById(R.id.transaction_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clears the default title so only the custom toolbar_title text shows.
            setTitle(null);

            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(R.string.account_balance_title);
            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, title);
        }

        if (AppUtils.isNetworkAvailable(this))
        {
            request = new AccountBalanceRequest(this, Request.Method.POST, AppUtils.URL_VIEW_ACCOUNT_BALANCE,
                    new AccountBalanceResponseListener(this), new AccountBalanceErrorListener());
            // The tag names the request in the queue and matches the log prefix of the listeners.
            AppController.getInstance().addToRequestQueue(request, "view_account_balance");
        }
        else
        {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop()
    {
        if (request != null)
        {
            // A cancelled Volley request delivers neither response nor error, so the listeners
            // never touch a stopped screen.
            request.cancel();
        }
        super.onStop();
    }
}
