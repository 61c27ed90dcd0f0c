package app.admin.info;

import com.google.android.material.tabs.TabLayout;

import app.balance_report.MyAppBalanceReportFragment;

/**
 * Keeps the admin pager and the tab styling in sync with the selected tab.
 */
class AdminTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final AdminInfoFragment fragment;

    /**
     * inisialisasi listener tab info admin
     * @param fragment konteks fragment
     */
    AdminTabSelectedListener(AdminInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * tab info admin dipilih ulang
     * @param tab   tab yang dipilih ulang
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * tab info admin sudah terpilih
     * @param tab   tab terpilih
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false switches pages without a slide animation.
        fragment.views.pager.setCurrentItem(tab.getPosition(),false);
        fragment.currentTab = tab.getPosition();
        // The balance report tab only starts its report when it is selected, so it does not load
        // while hidden.
        if (fragment.pagerAdapter.getItem(fragment.currentTab) instanceof MyAppBalanceReportFragment) {
            ((MyAppBalanceReportFragment) fragment.pagerAdapter.getItem(fragment.currentTab)).startBalanceReport();
        }

        fragment.updateTabStyles();
    }

    /**
     * tab info admin sudah tidak terpilih / berganti
     * @param tab   tab yang tidak lagi terpilih
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
