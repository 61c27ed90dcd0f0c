package com.melreRex.Bakusamdeliverypartner.helpers;

import android.view.View;

import java.util.Timer;

/**
 * Cancels the slider's auto-scroll timer when its pager leaves the window, as when the app view is
 * built again or the activity is destroyed.
 */
final class SliderDetachListener implements View.OnAttachStateChangeListener {
    final Timer timer;
    SliderDetachListener(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // A cancelled Timer cannot be reused, so a reattached slider needs a new timer.
        timer.cancel();
    }
}
