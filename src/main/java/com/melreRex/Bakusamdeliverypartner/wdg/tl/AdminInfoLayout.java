/*
 * Fills the admin area's tab strip from a list of AdminTab. Each tab gets the tab_menu custom view
 * with its title, and tabs are added in list order, so a tab's position equals its list index.
 */
package com.melreRex.Bakusamdeliverypartner.wdg.tl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melreRex.Bakusamdeliverypartner.R;

import app.model.AdminTab;

import java.util.ArrayList;

/**
 * The admin area's tab strip, one tab_menu view per admin tab.
 */
public class AdminInfoLayout extends TabLayout {

    public AdminInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends to whatever tabs are already there without clearing them; an empty list adds none.
     */
    public void setTabs(ArrayList<AdminTab> tabs) {
        for (AdminTab adminTab : tabs) {
            Tab tab = newTab().setCustomView(R.layout.tab_menu);
            ((TextView) tab.getCustomView().findViewById(R.id.tab_menu_text)).setText(adminTab.title);
            addTab(tab);
        }
    }
}
