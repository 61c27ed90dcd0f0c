package app.delivery.core.ui.mylist;

import android.view.View;

/**
 * Saves the list when its button is tapped.
 */
class SaveListClickListener implements View.OnClickListener {
    final ListFragment fragment;

    SaveListClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveList();
    }
}
