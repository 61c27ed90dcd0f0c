/*
 * Opens the contact of one row's ContactItem, with the given user profile, when the row is tapped.
 */
package app.ui.adapter;

import android.view.View;

import app.model.ContactItem;
import app.model.UserProfile;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Runs the contact action of one call-to-action row.
 */
class CtaClickListener implements View.OnClickListener {
    final CtaListAdapter owner;
    final ContactItem item;
    final UserProfile profile;

    CtaClickListener(CtaListAdapter owner, ContactItem item, UserProfile profile) {
        this.owner = owner;
        this.item = item;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Context, preferences and callback are read from the adapter at tap time; only the item
        // and profile are fixed per listener.
        AppUtils.openContact(owner.context, item, owner.prefs, owner.callback, profile);
    }
}
