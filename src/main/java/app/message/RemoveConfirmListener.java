package app.message;

import android.content.DialogInterface;

/**
 * The confirmed remove: the message list removes the conversation on the server and from the list.
 */
class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final RemoveOptionListener owner;

    RemoveConfirmListener(RemoveOptionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.owner.callback.removeConversation(owner.owner.item);
    }
}
