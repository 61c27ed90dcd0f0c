package com.melreRex.Bakusamdeliverypartner.act.app;

/**
 * One round of the driver location loop: asks for the location, and the activity schedules the
 * next round.
 */
class LocationUpdateRunnable implements Runnable
{
    final AppViewActivity activity;

    LocationUpdateRunnable(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // If the activity does not post this runnable again, the loop stops after this round.
        activity.updateDriverLocation();
    }
}
