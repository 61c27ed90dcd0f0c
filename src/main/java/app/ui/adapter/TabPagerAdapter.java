/*
 * Supplies one fragment per AppUtils.TabType constant, in enum declaration order.
 */
package app.ui.adapter;

import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private int tabCount;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
        // Tab count is fixed here from the number of TabType constants.
        tabCount = AppUtils.TabType.values().length;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        // Position must lie in 0 to tabCount minus one; each call asks the constant for its
        // fragment.
        return AppUtils.TabType.values()[position].getFragment();
    }
}
