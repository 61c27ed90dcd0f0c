package app.conversation;

import android.content.DialogInterface;

/**
 * The confirmed remove: the conversation's fragment asks the server to remove the message.
 */
class RemoveMessageConfirmListener implements DialogInterface.OnClickListener {
    final OptionsDialogListener owner;

    RemoveMessageConfirmListener(OptionsDialogListener owner) {
        this.owner = owner;
    }

    /**
     * The message id is read when the user confirms, from the row that opened the options.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.owner.fragment.removeMessage(owner.owner.attachment.id);
    }
}
