/*
 * Ad listener for the activity's banner. Each time an ad is closed, it loads a fresh ad request
 * into activity.adView, so adView must be set before any ad closes.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import com.google.android.gms.ads.AdRequest;

class BannerAdListener extends com.google.android.gms.ads.AdListener
{
    final AppViewActivity activity;

    BannerAdListener(AppViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        // Load a new ad request
        activity.adView.loadAd(new AdRequest.Builder().build());
    }
}
