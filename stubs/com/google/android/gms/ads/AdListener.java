// Stand-in for Google Mobile Ads' AdListener: no ad service is rebuilt here.
package com.google.android.gms.ads;

/** Callbacks of an ad view; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
