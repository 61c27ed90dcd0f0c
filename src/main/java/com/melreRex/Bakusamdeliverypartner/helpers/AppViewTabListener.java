/*
 * Tab listener that keeps a ViewPager, the navigation colours and the App model's defaultNavIndex
 * in step with the selected tab, and reloads web content when the current tab is tapped again.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.model.App;
import app.model.AppViewItem;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.wdg.tl.avtl;

final class AppViewTabListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    final ViewPager pager;
    final App appViewData;
    final Context context;
    final avtl tabLayout;
    AppViewTabListener(ViewPager pager, App appViewData, Context context, avtl tabLayout) {
        this.pager = pager;
        this.appViewData = appViewData;
        this.context = context;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // The tab position indexes components directly, so the tabs and the components must match
        // in order and in count.
        AppViewItem item = appViewData.components.get(tab.getPosition());
        int type = item.type;
        // Only type 3, or type 5 while premiumFlag is set, is reloaded; the loading layout is
        // shown and the web view hidden before loadUrl starts.
        if ((type == 3) ||
                (type == 5 && appViewData.premiumFlag)) {
            if (item.webView != null) {
                item.loadingLayout.setVisibility(View.VISIBLE);
                item.webView.setVisibility(View.GONE);
                item.webView.loadUrl(item.url);
            }
        }
    }
    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // false switches off the page animation; the index is stored before updateNavigationColors
        // runs, and that call gets the same App object.
        pager.setCurrentItem(tab.getPosition(), false);
        appViewData.defaultNavIndex = tab.getPosition();
        AppViewFactory.updateNavigationColors(context, pager, tabLayout, appViewData);
        // refreshContent runs only when the context is an AppViewActivity.
        if (context instanceof AppViewActivity) {
            ((AppViewActivity)context).refreshContent();
        }
    }
    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }
}
