package app.base.main.adapter.admin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.AdminTab;

import java.util.ArrayList;

/**
 * One page per admin tab, showing the fragment the tab was built with.
 */
public class AdminInfoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<AdminTab> tabs;

    public AdminInfoPagerAdapter(FragmentManager fm, ArrayList<AdminTab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance, so the tab listener can call the page it finds here.
        return tabs.get(position).fragment;
    }
}
