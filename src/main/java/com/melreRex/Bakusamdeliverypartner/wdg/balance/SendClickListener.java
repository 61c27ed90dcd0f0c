/*
 * Passes a click on the send button to the sheet's send, which checks the network and queues the
 * request.
 */
package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import android.view.View;

/**
 * The sheet's send button.
 */
class SendClickListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    SendClickListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.send();
    }
}
