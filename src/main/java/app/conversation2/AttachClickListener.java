package app.conversation2;

import android.content.Intent;
import android.view.View;

/**
 * Lets the user pick an image; the pick returns to the fragment's onActivityResult.
 */
class AttachClickListener implements View.OnClickListener {
	private final ConversationFragment conversation;

	AttachClickListener(ConversationFragment fragment) {
		conversation = fragment;
	}

	@Override
	public void onClick(View v) {
		// Sent from the fragment, so the pick comes back to ConversationFragment.onActivityResult.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// The filter only narrows the picker; sendImage still checks the type.
		intent.setType("image/*");
		conversation.startActivityForResult(intent, ConversationFragment.REQUEST_ATTACH);
	}
}
