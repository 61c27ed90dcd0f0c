package com.melreRex.Bakusamdeliverypartner.act.app;

import android.view.View;

import app.model.UserProfile;

import com.melreRex.Bakusamdeliverypartner.wdg.balance.BalanceTopupFragment;

/**
 * Opens the top up dialog using the current balance and currency.
 */
class TopUpClickListener implements View.OnClickListener
{
    final AppViewActivity activity;

    TopUpClickListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Copy balance and currency for the top up dialog
        UserProfile profile = new UserProfile();
        profile.balanceTotal = activity.profile.balanceTotal;
        profile.currency = activity.profile.currency;

        // Create new balance top up fragment instance
        BalanceTopupFragment balanceFragment = new BalanceTopupFragment();
        balanceFragment.setProfile(profile);
        // The fragment reuses the activity's view_app request and preferences instead of creating its
        // own.
        balanceFragment.setRequest(activity.appViewRequest);
        balanceFragment.setPreferences(activity.preferences);
        balanceFragment.setContext(activity);

        // Show fragment
        balanceFragment.show(activity.getSupportFragmentManager(), "balance_topup");
    }
}
