package app.balance_report;

import android.view.View;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Opens the broadcast screen over the admin area, in the app view's container; back returns to the report.
 */
class OpenBroadcastClickListener implements View.OnClickListener {

	private final MyAppBalanceReportFragment fragment;

	OpenBroadcastClickListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new MyAppBroadcastFragment())
				.addToBackStack(MyAppBroadcastFragment.class.getName())
				.commit();
	}
}
