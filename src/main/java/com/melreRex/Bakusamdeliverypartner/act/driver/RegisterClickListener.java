package com.melreRex.Bakusamdeliverypartner.act.driver;

import android.view.View;

/**
 * The register button of the driver registration screen.
 */
class RegisterClickListener implements View.OnClickListener {
    final DriverRegisterActivity activity;

    RegisterClickListener(DriverRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click queues a new request, so repeated clicks send repeated registrations.
        activity.register();
    }
}
