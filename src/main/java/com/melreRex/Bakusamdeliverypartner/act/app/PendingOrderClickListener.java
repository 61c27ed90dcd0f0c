/*
 * Click handler for the pending-order button that opens ordetact with the order's unique id and
 * then hides the button. It reaches the activity through the PendingOrderResponseListener that
 * created it.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.Intent;
import android.view.View;

import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class PendingOrderClickListener implements View.OnClickListener
{
    final PendingOrderResponseListener responseListener;
    final String uniqueId;

    PendingOrderClickListener(PendingOrderResponseListener responseListener, String uniqueId)
    {
        this.responseListener = responseListener;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(responseListener.activity, ordetact.class);
        intent.putExtra(AppUtils.EXTRA_UNIQUE_ID, uniqueId);
        responseListener.activity.startActivity(intent);
        // The button is hidden after the detail screen starts; the next pending-order response
        // decides whether it shows again.
        responseListener.activity.pendingOrderButton.setVisibility(View.GONE);
    }
}
