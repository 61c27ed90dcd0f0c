/*
 * Feeds a ViewPager one page per component of the App. Each page is built when the pager asks for
 * it, added to the container and used as its own key, then removed when the pager drops it.
 */
package com.app.core.adapter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.melreRex.Bakusamdeliverypartner.helpers.PageViewHelper;

import app.model.App;

/**
 * Pages of the tab layouts: one page per component, built by PageViewHelper.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    final Context context;
    final App config;
    final int header;
    final StringRequest request;

    public PagerAdapter(Context context, App config, int header, StringRequest request) {
        this.context = context;
        this.config = config;
        this.header = header;
        this.request = request;
    }

    @Override
    public int getCount() {
        return config.components.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // header and request go to PageViewHelper unchanged for every page.
        View page = PageViewHelper.createView(context, container, config.components.get(position), header, config, request);
        // The pager expects instantiateItem to attach the page itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so identity decides the match.
        return view == object;
    }
}
