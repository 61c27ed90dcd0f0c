package app.conversation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.conversation2.ConversationFragment;
import app.model.AttachmentItem;

import com.bumptech.glide.Glide;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The rows of a conversation: a text (type 0), an image (type 1) or an order number (type 2) with
 * a button that opens the order. The user's own messages lean to the end.
 */
public class ConversationAdapter extends ArrayAdapter<AttachmentItem> {
    private static final String TAG = "conversation_adapter";
    final Activity activity;
    final AppPreferences session;
    final ConversationFragment fragment;
    ProgressDialog progressDialog;

    public ConversationAdapter(Activity activity, ArrayList<AttachmentItem> messages, ConversationFragment fragment) {
        super(activity, R.layout.list_conversation, messages);
        this.activity = activity;
        this.session = new AppPreferences(activity);
        this.fragment = fragment;
    }

    static String getLogTag() {
        return TAG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachmentItem item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_conversation, parent, false);
        }
        ((LinearLayout) convertView).setGravity(fragment.fromViewUid.equals(item.fromViewUid) ? Gravity.END : Gravity.START);

        TextView text = convertView.findViewById(R.id.message_text);
        ImageView image = convertView.findViewById(R.id.message_image);
        Button downloadButton = convertView.findViewById(R.id.download_button);
        Button orderButton = convertView.findViewById(R.id.order_button);
        boolean isImage = item.type == 1;

        text.setVisibility(isImage ? View.GONE : View.VISIBLE);
        text.setText(item.content);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(isImage ? View.VISIBLE : View.GONE);
        orderButton.setVisibility(item.type == 2 ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.time_text)).setText(AppUtils.formatTime(item.time));

        if (isImage) {
            Glide.with(getContext()).load(item.content).apply(AppUtils.getImageOptions()).into(image);
            image.setOnClickListener(new AttachmentClickListener(this, item));
            image.setOnLongClickListener(new AttachmentLongClickListener(this, item));
            downloadButton.setOnClickListener(new DownloadClickListener(this, item.content));
        }
        orderButton.setOnClickListener(new OrderClickListener(this, item.content));
        convertView.setOnLongClickListener(new AttachmentLongClickListener(this, item));
        return convertView;
    }

    /**
     * Saves the file at the given URL into the downloads folder, showing the percentage in
     * progressDialog.
     */
    class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            try {
                URLConnection connection = new URL(urls[0]).openConnection();
                int length = connection.getContentLength();
                try (InputStream input = connection.getInputStream();
                     OutputStream output = new FileOutputStream(new File(folder, URLUtil.guessFileName(urls[0], null, null)))) {
                    byte[] buffer = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        total += count;
                        if (length > 0) {
                            publishProgress((int) (total * 100 / length));
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                Log.e(TAG, String.format("[%s][%s] %s", "download", AppUtils.LOG_ERROR, e.getMessage()));
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            progressDialog.dismiss();
            Toast.makeText(activity, saved ? R.string.message_conversation_attach_download_done
                    : R.string.message_conversation_attach_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
