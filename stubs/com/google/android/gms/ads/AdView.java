// Stand-in for Google Mobile Ads' AdView: no ad service is rebuilt here, so it loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner that stays empty: each load fails with no fill, as a real banner does when no ad is available. */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new LoadFailure(listener));
        }
    }

    /** Tells the listener, on the main looper, that no ad came. */
    private static final class LoadFailure implements Runnable {
        final AdListener listener;

        LoadFailure(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
