package com.melreRex.Bakusamdeliverypartner.wdg.tl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Tab strip of the search screen: one tab per AppUtils.TabType, each with the tab_menu view that
 * SearchFragment recolours.
 */
public class SearchTabLayout extends TabLayout {

    public SearchTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends tabs, so a second call doubles them.
     */
    public void setupTabs() {
        // Tab positions follow TabType's declaration order, so reordering the enum reorders the
        // tabs.
        for (AppUtils.TabType type : AppUtils.TabType.values()) {
            Tab tab = newTab().setCustomView(R.layout.tab_menu);
            ((TextView) tab.getCustomView().findViewById(R.id.tab_menu_text)).setText(type.title);
            addTab(tab);
        }
    }
}
