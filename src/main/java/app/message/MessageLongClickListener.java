package app.message;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.MessageItem;

import com.melreRex.Bakusamdeliverypartner.R;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter owner;
    final MessageItem item;
    final MessageAdapter.MessageViewHolder holder;

    MessageLongClickListener(MessageAdapter owner, MessageItem item, MessageAdapter.MessageViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // A single remove option; its index 0 is what RemoveOptionListener checks.
        CharSequence[] options = {owner.getContext().getString(R.string.message_header_options_remove)};
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setTitle(owner.getContext().getString(R.string.message_header_options_title));
        builder.setItems(options, new RemoveOptionListener(this));
        builder.show();
        // Returning true consumes the long press, so the row does not also open the conversation.
        return true;
    }
}
