/*
 * Shows the unsupported-attachment toast on the conversation fragment's activity when run.
 * Packaged as a Runnable so it can be posted to run later.
 */
package app.conversation2;

import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.R;

class AttachNotSupportedRunnable implements Runnable {

	private final ConversationFragment conversation;

	AttachNotSupportedRunnable(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void run() {
		Toast.makeText(
				conversation.getActivity(),
				conversation.getString(R.string.message_conversation_attach_error_not_supported),
				Toast.LENGTH_SHORT
		).show();
	}
}
