package com.melreRex.Bakusamdeliverypartner.helpers;

import android.util.Log;

import c.a.a.x;
import c.a.a.s.a_2;

final class ProfileErrorListener implements a_2 {
    @Override
    public void onErrorResponse(x error) {
        Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_profile", AppUtils.LABEL_ERROR, error.getMessage()));
    }
}
