/*
 * Hosts one app view inside a swipe-to-refresh layout. onCreateView inflates the layout and
 * initRefresh takes the App from a hosting AppViewActivity and wires the refresh listener.
 * AppViewFactory then builds the content into the frame. The content is held as a plain Object and
 * checked against ViewPager, ListView, GridView and RecyclerView wherever it is driven.
 * PageChangeListener and ScrollListener switch refreshLayout through this fragment's package
 * fields, and onStart and onStop add and remove the scroll listener.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.StringRequest;

import app.model.App;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppViewFactory;

public class AppViewFragment extends androidx.fragment.app.Fragment {
    private View rootView;
    private AppPreferences prefs;

    App appView;
    SwipeRefreshLayout refreshLayout;

    private StringRequest request;
    /**
     * Holds whatever AppViewFactory returned; it stays null when appView is null, and then
     * selectItem matches no branch and does nothing.
     */
    private Object contentView;
    /**
     * Kept so onStop removes the same listener instance that onStart added; each start creates a
     * new one.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Does nothing until initRefresh has found the layout.
     */
    void setRefreshEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    private void initRefresh() {
        prefs = new AppPreferences(getContext());

        // Under any other host activity appView stays null, and onCreateView then builds no
        // content.
        if (getActivity() instanceof AppViewActivity) {
            appView = ((AppViewActivity) getActivity()).getApp();
        }

        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * For lists and grids the clicked view is the child at that index among the rows currently
     * laid out, while the id comes from the adapter at the same position. A RecyclerView is
     * clicked only when a holder is bound for the position.
     */
    public void selectItem(int position) {
        if (contentView instanceof ViewPager) {
            ((ViewPager) contentView).setCurrentItem(position);
        } else if (contentView instanceof ListView) {
            View view = ((ListView) contentView).getChildAt(position);
            ListView listView = (ListView) contentView;

            listView.performItemClick(view, position, listView.getAdapter().getItemId(position));
        } else if (contentView instanceof GridView) {
            View view = ((GridView) contentView).getChildAt(position);
            GridView gridView = (GridView) contentView;

            gridView.performItemClick(view, position, gridView.getAdapter().getItemId(position));
        } else if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) contentView;

            if (recyclerView.findViewHolderForAdapterPosition(position) != null) {
                recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ap_view, container, false);
        FrameLayout viewParent = rootView.findViewById(R.id.app_view);

        // Must run before the factory call, which takes appView and refreshLayout.
        initRefresh();

        if (appView != null) {
            contentView = AppViewFactory.createView(getContext(), viewParent, appView, request, refreshLayout);

            // A negative index skips preselection. For example, 1 moves a pager to its second
            // page, while a ListView is clicked at 1 only when layout equals 2.
            int tabIndex = appView.defaultTemplateIndex;
            if (tabIndex >= 0) {
                if (contentView instanceof ViewPager) {
                    ((ViewPager) contentView).setCurrentItem(tabIndex);
                } else if (contentView instanceof ListView && appView.layout == 2) {
                    ListView listView = (ListView) contentView;
                    listView.performItemClick(listView.getChildAt(tabIndex), appView.defaultTemplateIndex, listView.getAdapter().getItemId(appView.defaultTemplateIndex));
                }
            }

            if (contentView instanceof ViewPager) {
                ((ViewPager) contentView).addOnPageChangeListener(new PageChangeListener(this));
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // refreshLayout is assigned in onCreateView, so this relies on the view having been
        // created before the fragment starts.
        refreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ScrollListener(this));
    }

    @Override
    public void onStop() {
        refreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);

        // Cancels a held request so its callbacks stop once the fragment stops.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
