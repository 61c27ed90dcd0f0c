/*
 * Builds a tabbed admin info screen whose pages depend on the admin status of the App held by the
 * hosting AppViewActivity. onCreateView inflates the layout, builds the holder, then calls
 * resetState, which runs setupTabs. setupTabs fills tabs, creates the pager adapter, wires the
 * pager and tab bar through setupPager, reselects currentTab and restyles the tabs.
 * AdminTabSelectedListener shares this fragment's views, pagerAdapter and currentTab, and on each
 * selection it moves the pager and calls updateTabStyles.
 */
package app.admin.info;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;

import app.base.main.adapter.admin.AdminInfoPagerAdapter;
import app.base.main.fragment.message.AdminMessageFragment;
import app.balance_report.MyAppBalanceReportFragment;

import app.model.AdminTab;
import app.base.main.model.AdminType;
import app.model.App;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.wdg.tl.AdminInfoLayout;

import java.util.ArrayList;

public class AdminInfoFragment extends Fragment {
    private View rootView;
    /**
     * Set in onCreateView before resetState runs, because resetState, setupTabs and
     * updateTabStyles all read it.
     */
    AdminInfoHolder views;
    private AppPreferences session;
    private StringRequest pendingRequest;
    private ArrayList<AdminTab> tabs;
    AdminInfoPagerAdapter pagerAdapter;
    /**
     * Index of the last selected tab. AdminTabSelectedListener writes it, and setupTabs reuses it
     * to select the same page when the tabs are rebuilt; it starts at 0.
     */
    int currentTab;
    private boolean loaded = false;

    /**
     * menyiapkan tampilan info admin setelah diinisialisasi
     */
    private void resetState() {
        loaded = false;
        views.title.setText(getString(R.string.app_name));

        setupTabs();
    }

    /**
     * menata tabs
     */
    private void setupTabs() {
        if (getActivity() instanceof AppViewActivity) {
            App app = ((AppViewActivity)getActivity()).getApp();

            tabs = new ArrayList<>();

            // Driver and partner both get the message and order tabs, and partner also gets
            // balance as a third. A driver ends up with two tabs, a partner with three, and any
            // other status with none.
            if ((app.adminStatus == AdminType.USER_DRIVER) || (app.adminStatus == AdminType.USER_PARTNER)) {
                tabs.add(new AdminTab(R.string.admin_info_tab_message, AdminMessageFragment.newInstance()));
                tabs.add(new AdminTab(R.string.admin_info_tab_order, AccountSalesFragment.newInstance()));
            }

            if (app.adminStatus == AdminType.USER_PARTNER) {
                tabs.add(new AdminTab(R.string.admin_info_tab_balance, MyAppBalanceReportFragment.newInstance()));
            }

            // The child fragment manager is used because the pages are fragments nested inside
            // this one.
            pagerAdapter = new AdminInfoPagerAdapter(getChildFragmentManager(), tabs);

            setupPager();

            /* pilih tab */
            TabLayout.Tab selectedTab = views.tabLayout.getTabAt(currentTab);
            // With no tabs (an admin status that is neither driver nor partner) there is nothing
            // to select. currentTab keeps its value from the previous selection and starts at 0.
            if (selectedTab != null) {
                selectedTab.select();
            }
            // Called here as well as from the listener, so the colours follow the pager's current
            // item even if no selection event is delivered.
            updateTabStyles();

            // Hidden at one tab or fewer. With the counts above that happens only for a status
            // that is neither driver nor partner; two driver tabs give 2 > 1 and stay visible.
            views.tabLayout.setVisibility((tabs.size()<=1)?View.GONE:View.VISIBLE);
        }

        loaded = true;
    }

    /** menyiapkan Tampilan pager */
    private void setupPager() {
        views.pager.setAdapter(pagerAdapter);

        // The tab bar gets the same tabs list the adapter pages through, so tab position n and
        // page n refer to the same AdminTab.
        views.tabLayout.setTabs(tabs);

        // Swipes on the pager update the selected tab. The reverse direction goes through
        // AdminTabSelectedListener, which moves the pager without animation.
        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
        views.tabLayout.addOnTabSelectedListener(new AdminTabSelectedListener(this));
    }

    /**
     * memperbarui gaya tab
     */
    final void updateTabStyles() {
        int currentPosition = views.pager.getCurrentItem();
        int totalTabs = tabs.size();

        for (int tabPosition = 0; tabPosition < totalTabs; ++tabPosition) {
            // Each tab from 0 to size-1 must exist and carry a custom view holding tab_menu_text
            // and tab_menu_line, or these lookups throw a NullPointerException.
            TabLayout.Tab tab = views.tabLayout.getTabAt(tabPosition);
            View tabView = tab.getCustomView();
            TextView tabText = tabView.findViewById(R.id.tab_menu_text);
            View tabLine = tabView.findViewById(R.id.tab_menu_line);

            if (currentPosition == tabPosition) {
                AppUtils.applyThemeColor(getContext(), tabText);
                AppUtils.applyThemeColor(getContext(), tabLine);
            }
            else {
                tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.admin_info_tab_menu_text_inactive));
                tabText.setBackgroundColor(Color.WHITE);
                tabLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.admin_info_tab_menu_line_inactive));
            }
        }
    }

    /**
     * metode yang dijalankan saat pertama kali fragment dibuat / diakses
     *
     * @param savedInstanceState instant yang disimpan
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new AppPreferences(getActivity());
    }

    /**
     * metode yang dijalankan saat view dibuat
     *
     * @param inflater           menggembungkan
     * @param container          wadah
     * @param savedInstanceState instant yang disimpan
     * @return                   tampilan root
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_admin_info, container, false);
        views = new AdminInfoHolder(rootView, getActivity());
        rootView.setTag(views);

        /* siapkan state awal */
        resetState();

        return rootView;
    }

    /**
     * metode yang dijalankan saat fragment berhenti, membatalkan request yang masih berjalan
     */
    @Override
    public void onStop() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        super.onStop();
    }

    public static class AdminInfoHolder {
        public final TextView title;
        public final ViewPager pager;
        public final AdminInfoLayout tabLayout;

        public AdminInfoHolder(View rootView, Activity parentActivity) {
            // The title view is looked up in the activity, not in rootView, so the host activity's
            // layout must contain toolbar_title.
            this.title = parentActivity.findViewById(R.id.toolbar_title);
            this.pager = rootView.findViewById(R.id.admin_info_pager);
            this.tabLayout = rootView.findViewById(R.id.admin_info_tab);
        }
    }
}
