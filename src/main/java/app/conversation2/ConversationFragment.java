package app.conversation2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.conversation.ConversationAdapter;
import app.model.AttachmentItem;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One conversation between the user and the other end that msgcvnac was opened for: its messages,
 * and, when the app allows files, an image attachment.
 */
public class ConversationFragment extends Fragment {
	static final String TAG = "conversation";
	/** Attachments above 2 MB are refused, as message_conversation_attach_error_max_size says. */
	private static final long MAX_ATTACH_SIZE = 2 * 1024 * 1024;
	/**
	 * AttachClickListener starts the pick with this code; onActivityResult ignores results with
	 * any other code.
	 */
	static final int REQUEST_ATTACH = 1;

	AppPreferences prefs;
	/**
	 * A missing extra gives 0 for either type.
	 */
	int fromType;
	public String fromViewUid;
	int toType;
	String toViewUid;
	final ArrayList<AttachmentItem> messages = new ArrayList<>();
	ConversationAdapter adapter;
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
		prefs = new AppPreferences(getActivity());

		// The user's side writes from, the side that sent the listed message is the other end.
		Intent intent = getActivity().getIntent();
		fromType = intent.getIntExtra(AppUtils.EXTRA_CONVERSATION_TYPE, 0);
		fromViewUid = intent.getStringExtra(AppUtils.EXTRA_USER_ID);
		toType = intent.getIntExtra(AppUtils.EXTRA_SENDER_TYPE, 0);
		toViewUid = intent.getStringExtra(AppUtils.EXTRA_SENDER_ID);

		adapter = new ConversationAdapter(getActivity(), messages, this);
		((ListView) rootView.findViewById(R.id.conversation_list)).setAdapter(adapter);

		// Only the value 1 shows the attach button; otherwise it keeps the layout's visibility.
		if (prefs.getAllowSendFile() == 1) {
			Button attachButton = rootView.findViewById(R.id.attach_button);
			attachButton.setVisibility(View.VISIBLE);
			attachButton.setOnClickListener(new AttachClickListener(this));
		}

		// The conversation is fetched each time the view is created.
		refreshMessages();
		return rootView;
	}

	/** Loads the whole conversation again. */
	public void refreshMessages() {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			StringRequest messagesRequest = new GetMessagesRequest(this, Request.Method.POST,
					AppUtils.URL_GET_MESSAGES, new GetMessagesResponseListener(this), new GetMessagesErrorListener(this));
			AppController.getInstance().addToRequestQueue(messagesRequest, "get_messages");
		} else {
			Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	/** Asks the server to remove one of the user's messages. */
	public void removeMessage(String messageId) {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			StringRequest removeRequest = new RemoveMessageRequest(this, Request.Method.POST,
					AppUtils.URL_REMOVE_MESSAGE, new RemoveMessageResponseListener(this), new RemoveMessageErrorListener(this),
					messageId);
			AppController.getInstance().addToRequestQueue(removeRequest, "remove_message");
		} else {
			Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts a message the server returned into the shown list: a removed one (removed 1) leaves it,
	 * any other replaces the one with its id or is added at the end.
	 */
	void handleMessage(JSONObject message) {
		// The loop runs from the end, so removing at i never skips an element still to be checked.
		AttachmentItem item = new AttachmentItem(message);
		for (int i = messages.size() - 1; i >= 0; i--) {
			// Every entry with the same id is dropped, so duplicates in the list collapse into
			// one.
			if (item.id.equals(messages.get(i).id)) {
				messages.remove(i);
			}
		}
		// A changed message goes to the end, not back to its old place: with ids a, b, c, an
		// update to a gives b, c, a.
		if (message.optInt("removed") != 1) {
			messages.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	void dismissProgress() {
		// Null until the first upload starts.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or one with no data does nothing.
		if (requestCode == REQUEST_ATTACH && resultCode == Activity.RESULT_OK && data != null) {
			sendImage(data.getData());
		}
	}

	/** Uploads a picked image; other files and files over the size limit only get a toast. */
	private void sendImage(Uri uri) {
		ContentResolver resolver = getActivity().getContentResolver();
		// A file URI has no provider type, so its extension tells it.
		String type = resolver.getType(uri);
		if (type == null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
		}
		// Counts bytes only until the limit is passed, so a large file is not read to its end.
		long size = 0;
		try (InputStream input = resolver.openInputStream(uri)) {
			byte[] buffer = new byte[8192];
			int count;
			// Stops once size exceeds 2,097,152 bytes; at most one more 8192-byte buffer is read
			// past the limit.
			while (size <= MAX_ATTACH_SIZE && (count = input.read(buffer)) != -1) {
				size += count;
			}
		} catch (IOException e) {
			// An unreadable file is treated as not an image.
			type = null;
		}

		// The type is checked before the size, so a large file that is not an image gets the
		// unsupported message.
		if (type == null || !type.startsWith("image/")) {
			getView().post(new AttachNotSupportedRunnable(this));
		} else if (size > MAX_ATTACH_SIZE) {
			getView().post(new AttachMaxSizeRunnable(this));
		} else if (AppUtils.isNetworkAvailable(getActivity())) {
			// The progress dialog is left to dismissProgress to close.
			progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.message_conversation_attach_upload_loading), true);
			StringRequest uploadRequest = new UploadImageRequest(this, Request.Method.POST,
					AppUtils.URL_UPLOAD_IMAGE, new UploadImageResponseListener(this), new UploadImageErrorListener(this), uri);
			AppController.getInstance().addToRequestQueue(uploadRequest, "upload_image");
		} else {
			Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}
}
