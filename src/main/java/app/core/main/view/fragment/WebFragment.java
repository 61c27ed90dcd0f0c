package app.core.main.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppConfig;

/**
 * Display types 6 and 7: the item's web page. The activity's chrome client takes the page's file
 * inputs, and the activity walks the page history on back.
 */
public class WebFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ItmVActivity activity = (ItmVActivity) getActivity();
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(AppConfig.javaScriptEnabled);
        // Links load inside the view, so they go into its history.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(activity.getChromeClient());
        activity.setWebView(webView);
        webView.loadUrl(activity.getItem().url);
        return webView;
    }

}
