package app.conversation;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.AttachmentItem;

import com.melreRex.Bakusamdeliverypartner.R;

class AttachmentLongClickListener implements View.OnLongClickListener {
    final ConversationAdapter owner;
    final AttachmentItem attachment;

    AttachmentLongClickListener(ConversationAdapter owner, AttachmentItem attachment) {
        this.owner = owner;
        this.attachment = attachment;
    }

    @Override
    public boolean onLongClick(View v) {
        CharSequence[] options = {
                owner.getContext().getString(R.string.message_conversation_options_copy),
                owner.getContext().getString(R.string.message_conversation_options_forward),
                owner.getContext().getString(R.string.message_conversation_options_remove)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setTitle(owner.getContext().getString(R.string.message_conversation_options_title));
        builder.setItems(options, new OptionsDialogListener(this));
        builder.show();

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
