package app.search;

import android.view.View;

/**
 * The reload button loads the next page of results.
 */
class ReloadClickListener implements View.OnClickListener {

    final SearchProductFragment fragment;

    ReloadClickListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every tap goes through checkConnectionAndLoad rather than loading directly.
        fragment.checkConnectionAndLoad();
    }
}
