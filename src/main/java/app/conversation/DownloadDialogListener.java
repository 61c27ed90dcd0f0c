package app.conversation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.StrictMode;

import com.melreRex.Bakusamdeliverypartner.R;

class DownloadDialogListener implements DialogInterface.OnClickListener {
    final ConversationAdapter owner;
    final String url;

    DownloadDialogListener(ConversationAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The thread policy is loosened to permit all operations before the download starts.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The dialog is stored on the adapter so DownloadTask can update and close it; max 100
        // means progress is given in percent.
        owner.progressDialog = new ProgressDialog(owner.getContext());
        owner.progressDialog.setMessage(owner.activity.getString(R.string.message_conversation_attach_download_loading));
        owner.progressDialog.setIndeterminate(false);
        owner.progressDialog.setMax(100);
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        owner.progressDialog.setCancelable(true);
        owner.progressDialog.show();

        // execute this when the downloader must be fired
        final ConversationAdapter.DownloadTask downloadTask = owner.new DownloadTask();
        downloadTask.execute(url);
    }
}
