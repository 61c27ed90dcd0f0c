package app.search;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

// Pull-to-refresh is only enabled while the web view is scrolled to the top
class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final AppViewFragment fragment;

    ScrollListener(AppViewFragment frag) {
        fragment = frag;
    }

    @Override
    public void onScrollChanged() {
        WebView webView = null;

        // With no default navigation index, the first component is checked; with no app view or no
        // components, the refresh state is left alone.
        if (fragment.appView != null && fragment.appView.defaultNavIndex != -1) {
            //The default to check
            webView = fragment.appView.components.get(fragment.appView.defaultNavIndex).webView;
        } else if (fragment.appView != null && fragment.appView.components.size() > 0) {
            //Just check the first
            webView = fragment.appView.components.get(0).webView;
        }

        if (webView != null) {
            // Enabled only at scroll position 0, so scrolling up inside the page does not start a
            // refresh.
            fragment.refreshLayout.setEnabled(webView.getScrollY() == 0);
        }
    }
}
