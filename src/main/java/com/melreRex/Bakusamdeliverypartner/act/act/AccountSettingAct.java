/*
 * Hosts an AccountSettingFragment on a toolbar screen with an up arrow. onCreate picks one of two
 * layouts from a stored preference, styles the toolbar and its title view, and adds the fragment
 * to the container only on first creation. The home item just triggers back navigation. The
 * accountSettings value is held here behind a getter and setter, so other code can store or read
 * it through the activity; nothing in this class fills it.
 */
package com.melreRex.Bakusamdeliverypartner.act.act;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.activity.BaseActivity;
import app.core.common.fragment.account.AccountSettingFragment;
import app.model.AccountSettings;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

public class AccountSettingAct extends BaseActivity
{
	/**
	 * Starts null; only setAccountSettings changes it.
	 */
	private AccountSettings accountSettings;

    public AccountSettings getAccountSettings()
    {
        return this.accountSettings;
    }

    public void setAccountSettings(AccountSettings accountSettings)
    {
        this.accountSettings = accountSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Load preferences
        AppPreferences preferences = new AppPreferences(this);

        // Set layout
        int layout = preferences.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def;
        // Either layout must provide R.id.toolbar, R.id.toolbar_title and R.id.container, because
        // the lookups and the fragment transaction below depend on them.
        setContentView(layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clears the activity's own title so only the toolbar_title view, styled next, shows
            // one.
            setTitle(null);
            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, ((TextView) toolbar.findViewById(R.id.toolbar_title)));
        }

        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null)
        {
            AccountSettingFragment settingFragment = new AccountSettingFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, settingFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
