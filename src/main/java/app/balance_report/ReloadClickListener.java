/*
 * Reload button handler that asks the balance report fragment for the next transaction page,
 * behind its network check.
 */
package app.balance_report;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	private final MyAppBalanceReportFragment fragment;

	ReloadClickListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startTransactions();
	}
}
