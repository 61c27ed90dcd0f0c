package app.message;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class RemoveOptionListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener owner;

    RemoveOptionListener(MessageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the only option offered by MessageLongClickListener, the remove entry.
        if (which == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.context);
            builder.setTitle(owner.owner.context.getString(R.string.message_header_remove_title));
            builder.setMessage(owner.owner.context.getString(R.string.message_header_remove_message));
            builder.setPositiveButton(owner.owner.context.getString(R.string.yes), new RemoveConfirmListener(this));
            builder.setNegativeButton(owner.owner.context.getString(R.string.cancel), null);

            AlertDialog alertDialog = builder.create();
            // The show listener is set before show so it runs when the dialog first appears.
            alertDialog.setOnShowListener(AppUtils.createDialogShowListener(owner.owner.context, alertDialog));

            alertDialog.show();
        }
    }
}
