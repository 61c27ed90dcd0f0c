/*
 * Positive-button handler of the broadcast confirmation dialog; it sends the message captured when
 * the send button was pressed, through the fragment held by the click listener.
 */
package app.balance_report;

import android.content.DialogInterface;

class BroadcastConfirmDialogListener implements DialogInterface.OnClickListener {

	private final BroadcastButtonClickListener clickListener;
	private final String message;

	BroadcastConfirmDialogListener(BroadcastButtonClickListener clickListener, String message) {
		this.clickListener = clickListener;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clickListener.fragment.requestUpdateBroadcast(message);
	}
}
