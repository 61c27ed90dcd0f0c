/*
 * Shows a yes/cancel dialog over the adapter's activity when a row's download control is tapped;
 * only the yes button hands the same adapter and url on to DownloadDialogListener, which does the
 * save.
 */
package app.conversation;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Asks before an image attachment is saved to the downloads folder.
 */
class DownloadClickListener implements View.OnClickListener {
    final ConversationAdapter owner;
    final String url;

    DownloadClickListener(ConversationAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(R.string.message_conversation_attach_download);
        builder.setMessage(R.string.message_conversation_attach_download_message);
        builder.setPositiveButton(R.string.yes, new DownloadDialogListener(owner, url));
        // A null listener still dismisses the dialog, so cancel just closes it and nothing is
        // saved.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}
