/*
 * Opens the item detail activity for one list row, passing the item's id as an extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ItemModel;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class ItemOpenClickListener implements View.OnClickListener {
    final ItemListAdapter owner;
    final ItemModel item;

    ItemOpenClickListener(ItemListAdapter owner, ItemModel item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the owning adapter's context to build and start the intent, so that context must be
        // able to start activities.
        Intent intent = new Intent(owner.context, ItmVActivity.class);
        intent.putExtra(AppUtils.EXTRA_VIEW_UID, item.id);
        owner.context.startActivity(intent);
    }
}
