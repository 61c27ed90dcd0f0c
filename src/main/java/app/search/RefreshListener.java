/*
 * Handles a pull-to-refresh by hiding the spinner at once and asking a hosting AppViewActivity to
 * reload. Under any other activity the gesture only clears the spinner.
 */
package app.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AppViewFragment fragment;

    RefreshListener(AppViewFragment frag) {
        fragment = frag;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(false);

        if (fragment.getActivity() instanceof AppViewActivity) {
            ((AppViewActivity) fragment.getActivity()).reload();
        }
    }
}
