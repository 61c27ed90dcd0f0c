package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

import c.a.a.x;
import c.a.a.s.a_2;

/**
 * Only logs the failure; the user gets no feedback.
 */
final class UpdateAccountErrorListener implements a_2 {
    @Override
    public void onErrorResponse(x error) {
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "update_account_partner", AppUtils.LABEL_ERROR, error.getMessage()));
    }
}
