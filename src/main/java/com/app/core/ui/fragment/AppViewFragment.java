package com.app.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreRex.Bakusamdeliverypartner.helpers.PageViewHelper;

import app.model.App;
import app.model.AppViewItem;

/**
 * Shows one component of the app view on its own, as PageViewHelper builds it.
 */
public class AppViewFragment extends androidx.fragment.app.Fragment {
    private AppViewItem component;
    private int header;
    private App config;

    /**
     * The values go into plain fields rather than into arguments, so only a fragment built through
     * this method holds them.
     */
    public static AppViewFragment newInstance(AppViewItem component, int header, App config) {
        AppViewFragment fragment = new AppViewFragment();
        fragment.component = component;
        fragment.header = header;
        fragment.config = config;
        return fragment;
    }

    /**
     * The request is null because this page is not built alongside a shared request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After a recreation the component is gone, and createView answers an empty view.
        return PageViewHelper.createView(getActivity(), container, component, header, config, null);
    }
}
