/*
 * Scrolls a NestedScrollView back to its top whenever it is run.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolls the view back to its top.
 */
final class ScrollToTopRunnable implements Runnable {
    final NestedScrollView scrollView;

    ScrollToTopRunnable(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // scrollTo jumps at once, without the animation of smoothScrollTo.
        scrollView.scrollTo(0, 0);
    }
}
