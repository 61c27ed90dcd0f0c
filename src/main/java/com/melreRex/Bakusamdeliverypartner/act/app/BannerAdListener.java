package com.melreRex.Bakusamdeliverypartner.act.app;

import com.google.android.gms.ads.d_2;

/**
 * Ad listener that loads another banner ad when the callback fires.
 */
class BannerAdListener extends com.google.android.gms.ads.b_2
{
    final AppViewActivity activity;

    BannerAdListener(AppViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void a()
    {
        // Load a new ad request
        activity.adView.a(new d_2.a_2().a());
    }
}
