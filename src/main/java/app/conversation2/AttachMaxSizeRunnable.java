/*
 * Shows the attachment-too-large toast on the conversation fragment's activity, filling the
 * string's format slot with the fixed value 2 in the default locale. As a Runnable it can be
 * posted to run later.
 */
package app.conversation2;

import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.R;

import java.util.Locale;

class AttachMaxSizeRunnable implements Runnable {

	private final ConversationFragment conversation;

	AttachMaxSizeRunnable(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void run() {
		Toast.makeText(
				conversation.getActivity(),
				String.format(Locale.getDefault(),
						conversation.getString(R.string.message_conversation_attach_error_max_size),
						2),
				Toast.LENGTH_SHORT
		).show();
	}
}
