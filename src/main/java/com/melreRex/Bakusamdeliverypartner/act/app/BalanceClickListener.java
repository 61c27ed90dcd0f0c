/*
 * Click handler that opens AccountBalanceAct from the given activity with a plain intent carrying
 * no extras. The activity is kept only to build and start that intent.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.Intent;
import android.view.View;

import com.melreRex.Bakusamdeliverypartner.act.act.AccountBalanceAct;

class BalanceClickListener implements View.OnClickListener
{
    final AppViewActivity activity;

    BalanceClickListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Open balance page on click
        Intent intent = new Intent(activity, AccountBalanceAct.class);
        activity.startActivity(intent);
    }
}
