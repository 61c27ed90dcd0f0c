package app.conversation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class OptionsDialogListener implements DialogInterface.OnClickListener {
    final AttachmentLongClickListener owner;

    OptionsDialogListener(AttachmentLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indices follow the option order in AttachmentLongClickListener: 0 copy, 1 forward, 2
        // remove.
        if (which == 0) {
            ClipboardManager clipboard = (ClipboardManager) owner.owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("TEXT", owner.attachment.content);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(owner.owner.getContext(), owner.owner.activity.getString(R.string.message_conversation_options_copy_success),
                    Toast.LENGTH_SHORT).show();
        } else if (which == 1) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own task entry.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, owner.attachment.content);
            owner.owner.activity.startActivity(Intent.createChooser(shareIntent,
                    owner.owner.activity.getString(R.string.message_conversation_share_chooser)));

        } else if (which == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.activity);
            builder.setTitle(owner.owner.activity.getString(R.string.message_conversation_remove_title));
            builder.setMessage(owner.owner.activity.getString(R.string.message_conversation_remove_message));
            // Removal only happens after the user confirms this second dialog.
            builder.setPositiveButton(owner.owner.activity.getString(R.string.yes), new RemoveMessageConfirmListener(this));
            builder.setNegativeButton(owner.owner.activity.getString(R.string.cancel), null);

            AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(AppUtils.createDialogShowListener(owner.owner.getContext(), alertDialog));

            alertDialog.show();

        }
    }
}
