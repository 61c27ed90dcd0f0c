package com.melreRex.Bakusamdeliverypartner.wdg.tl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import app.model.App;
import app.model.AppViewItem;

/**
 * Tabs of the app view, one per component, each showing the component's name.
 */
public class avtl extends TabLayout {
    public avtl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTabs(App config) {
        // Scrollable, because the number of components varies and each tab is as wide as its name.
        setTabMode(MODE_SCROLLABLE);
        // A tab's index equals its component's index in config.components.
        for (AppViewItem component : config.components) {
            Tab tab = newTab().setCustomView(R.layout.tab_menu);
            // The background marks the selected tab, so the line is left out; without it each
            // tab is as wide as its name.
            tab.getCustomView().findViewById(R.id.tab_menu_line).setVisibility(GONE);
            TextView text = tab.getCustomView().findViewById(R.id.tab_menu_text);
            text.setText(component.name);
            AppUtils.applyCtaTextStyle(getContext(), text);
            addTab(tab);
        }
    }

    /**
     * The tab at index, or null when there is none.
     */
    public Tab getTab(int index) {
        return getTabAt(index);
    }
}
