package app.message;

import android.content.Intent;
import android.view.View;

import app.model.MessageItem;

import com.melreRex.Bakusamdeliverypartner.act.msg.msgcvnac;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    final MessageItem item;

    MessageClickListener(MessageAdapter owner, MessageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Opens the conversation screen for this message and reports back to the fragment through
        // REQUEST_CONVERSATION.
        Intent intent = new Intent(owner.getContext(), msgcvnac.class);
        intent.putExtra(AppUtils.EXTRA_CONVERSATION_TYPE, owner.callback.conversationType);
        intent.putExtra(AppUtils.EXTRA_SENDER_ID, item.senderId);
        intent.putExtra(AppUtils.EXTRA_USER_ID, item.userId);
        intent.putExtra(AppUtils.EXTRA_SENDER_TYPE, item.senderType);
        intent.putExtra(AppUtils.EXTRA_MESSAGE_ID, item.id);
        // The fragment, not the adapter, starts the activity, so the result is delivered to the
        // fragment's onActivityResult.
        owner.callback.startActivityForResult(intent, AppUtils.REQUEST_CONVERSATION);
    }
}
