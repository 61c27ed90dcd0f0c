package app.core.main.view.fragment;

import android.view.View;

/**
 * Keeps the entered delivery address.
 */
class SaveAddressClickListener implements View.OnClickListener {

    final ItemCartFragment fragment;

    SaveAddressClickListener(ItemCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveAddress();
    }

}
