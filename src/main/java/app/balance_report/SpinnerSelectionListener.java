/*
 * Recomputes the broadcast fragment's info text each time the recipient type spinner changes;
 * clearing the selection does nothing.
 */
package app.balance_report;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	private final MyAppBroadcastFragment fragment;

	SpinnerSelectionListener(MyAppBroadcastFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.updateInfoText();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
