/*
 * Handles the broadcast send button: an empty message does nothing; otherwise a confirmation text
 * is picked by the selected recipient type and a yes/cancel dialog is shown. The yes button hands
 * the message, as typed at click time, to the fragment's requestUpdateBroadcast through
 * BroadcastConfirmDialogListener.
 */
package app.balance_report;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class BroadcastButtonClickListener implements View.OnClickListener {

	/**
	 * Package-visible so BroadcastConfirmDialogListener can reach the fragment through this
	 * listener.
	 */
	final MyAppBroadcastFragment fragment;

	BroadcastButtonClickListener(MyAppBroadcastFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The message is captured now, so edits made while the dialog is open are not what gets
		// sent.
		String message = fragment.views.messageInput.getText().toString();
		if (message.length() > 0) {
			int position = fragment.views.typeSpinner.getSelectedItemPosition();
			String confirmMessage;
			if (position == MyAppBroadcastFragment.ITEM_CUSTOMER) {
				confirmMessage = fragment.getString(R.string.my_app_broadcast_confirmation_message_customer);
			} else if (position == MyAppBroadcastFragment.ITEM_DRIVER) {
				confirmMessage = fragment.getString(R.string.my_app_broadcast_confirmation_message_driver);
			} else if (position == MyAppBroadcastFragment.ITEM_PARTNER) {
				confirmMessage = fragment.getString(R.string.my_app_broadcast_confirmation_message_partner);
			} else {
				// Any spinner position that matches none of the three ITEM constants gets the
				// generic confirmation text.
				confirmMessage = fragment.getString(R.string.my_app_broadcast_confirmation_message);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
			builder.setTitle(fragment.getString(R.string.my_app_broadcast_confirmation_title));
			builder.setMessage(confirmMessage);
			builder.setPositiveButton(fragment.getString(R.string.yes), new BroadcastConfirmDialogListener(this, message));
			// A null listener lets the cancel button just dismiss the dialog without sending.
			builder.setNegativeButton(fragment.getString(R.string.cancel), null);

			AlertDialog dialog = builder.create();
			dialog.setOnShowListener(AppUtils.createDialogShowListener(fragment.getContext(), dialog));
			dialog.show();
		}
	}
}
