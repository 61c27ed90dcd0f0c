/*
 * Web view client for link pages. Every navigation goes through PageViewHelper.handleUrl instead
 * of loading directly. When a page finishes, the loading overlay is hidden and the web view is
 * shown again.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

final class LinkWebViewClient extends WebViewClient {
    final WebView webView;
    final RelativeLayout loadingLayout;

    LinkWebViewClient(WebView webView, RelativeLayout loadingLayout) {
        super();
        this.webView = webView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true stops the web view's own load; handleUrl then loads the URL here, opens
        // another screen or does nothing. The cast assumes the view's context is an Activity.
        PageViewHelper.handleUrl((Activity) view.getContext(), webView, loadingLayout, url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Older overload taking a plain URL, with the same routing so both API paths behave alike.
        PageViewHelper.handleUrl((Activity) view.getContext(), webView, loadingLayout, url);
        return true;
    }
}
