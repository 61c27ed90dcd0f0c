package app.conversation;

import android.content.Intent;
import android.view.View;

import app.model.AttachmentItem;

import com.melreRex.Bakusamdeliverypartner.act.main.ImageAct;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class AttachmentClickListener implements View.OnClickListener {
    final ConversationAdapter owner;
    final AttachmentItem attachment;

    AttachmentClickListener(ConversationAdapter owner, AttachmentItem attachment) {
        this.owner = owner;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        String url = attachment.content;
        Intent intent = new Intent(owner.getContext(), ImageAct.class);
        // The attachment's content is passed as the image URL to show.
        intent.putExtra(AppUtils.EXTRA_IMAGE_URL, url);
        owner.activity.startActivity(intent);
    }
}
