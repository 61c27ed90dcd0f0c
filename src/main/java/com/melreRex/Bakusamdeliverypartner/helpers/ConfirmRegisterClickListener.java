/*
 * Positive-button handler for the partner register dialog; it sends the owning
 * ProfileResponseListener's stored request through AppUtils.sendRequest with argument 1.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.DialogInterface;

class ConfirmRegisterClickListener implements DialogInterface.OnClickListener {
    final ProfileResponseListener owner;
    ConfirmRegisterClickListener(ProfileResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.sendRequest(owner.context, owner.prefs, owner.request, 1);
    }
}
