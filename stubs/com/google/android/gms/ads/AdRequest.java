// Stand-in for Google Mobile Ads' AdRequest: no ad service is rebuilt here.
package com.google.android.gms.ads;

/** A request for an ad; it asks for nothing in particular. */
public final class AdRequest {
    /** Error code given to listeners when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an ad request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
