/*
 * Shows an app balance report: the app name, the total, admin and users amounts with currency, and
 * a paged transaction list. onCreateView loads the first page through BalanceReportRequest, and
 * the reload button fetches later pages through TransactionRequest, whose listener appends to
 * balanceList. Requests and listeners share the fragment's package-visible fields, such as
 * session, viewUid, the counters and balanceList. Only the latest request is kept, so onStop
 * cancels it and onStart sends the matching one again.
 */
package app.balance_report;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.adapter.BalanceDetailAdapter;

import app.model.Transaction;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyAppBalanceReportFragment extends Fragment {

	static final String TAG = "h";

	private View rootView;

	ViewHolder viewHolder;

	/**
	 * Assigned in startBalanceReport and startTransactions before each request, which reads the
	 * token and language from it.
	 */
	AppPreferences session;
	String viewUid;

	String appName;
	String currency;
	long total, admin, users;
	/**
	 * Stays null until the first report reply; onCreateView and onStart take null to mean no
	 * report has loaded.
	 */
	ArrayList<Transaction> balanceList;
	/**
	 * currentPage is sent with the next transaction request and both counts come from each reply;
	 * updateReloadButton compares them.
	 */
	int currentPage, numPage;
	/**
	 * The latest request sent, whichever kind, kept so onStop can cancel it and onStart can see
	 * that it was cancelled.
	 */
	private StringRequest request;

	private Boolean firstLoad = true;

	public static MyAppBalanceReportFragment newInstance() {
		return new MyAppBalanceReportFragment();
	}

	private void setupToolbar() {
		// toolbarTitle was found in the activity's layout, not in this fragment's view.
		viewHolder.toolbarTitle.setText(getString(R.string.my_app_balance_report_title));
		viewHolder.reloadButton.setOnClickListener(new ReloadClickListener(this));
		rootView.findViewById(R.id.my_app_balance_report_broadcast_button).setOnClickListener(new OpenBroadcastClickListener(this));
	}

	/**
	 * Each amount prints as currency, a space, then the number grouped for the default locale; for
	 * example USD and 1234567 give USD 1,234,567 in an English locale.
	 */
	final void updateViews() {
		viewHolder.header.setText(appName);
		viewHolder.totalValue.setText(
				String.format(
						Locale.getDefault(),
						"%s %s",
						currency,
						NumberFormat.getNumberInstance(Locale.getDefault()).format(total))
		);
		viewHolder.adminValue.setText(
				String.format(
						Locale.getDefault(),
						"%s %s",
						currency,
						NumberFormat.getNumberInstance(Locale.getDefault()).format(admin))
		);
		viewHolder.usersValue.setText(
				String.format(
						Locale.getDefault(),
						"%s %s",
						currency,
						NumberFormat.getNumberInstance(Locale.getDefault()).format(users))
		);

		// The adapter is replaced only when there are rows, so an empty or null list leaves any
		// earlier adapter in place.
		if (balanceList != null && balanceList.size() > 0) {
			viewHolder.detailList.setAdapter(new BalanceDetailAdapter(getActivity(),
					R.layout.list_my_app_balance_report_detail,
					balanceList));
		}
	}

	/**
	 * Swaps the reload button for the loading indicator; only updateReloadButton swaps them back.
	 */
	private void showLoading() {
		viewHolder.reloadButton.setVisibility(View.INVISIBLE);
		viewHolder.reloadLoading.setVisibility(View.VISIBLE);
	}

	// the reload button stays visible while more pages remain
	final void updateReloadButton() {
		// For example currentPage 2 and numPage 2 hide the button, while 1 and 3 show it.
		if (currentPage < numPage) {
			viewHolder.reloadButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.reloadButton.setVisibility(View.INVISIBLE);
		}
		// The loading indicator is hidden on both branches, ending the state showLoading started.
		viewHolder.reloadLoading.setVisibility(View.INVISIBLE);
	}

	private void requestBalanceReport() {
		request = new BalanceReportRequest(
				this,
				Request.Method.POST,
				AppUtils.URL_BALANCE_REPORT,
				new BalanceReportResponseListener(this),
				new BalanceReportErrorListener(this)
		);
		AppController.getInstance().addToRequestQueue(request, "view_my_app_balance_report");
	}

	private void requestTransactions() {
		// showLoading runs before queuing, so onStart can tell a pending transaction load by the
		// indicator still being visible.
		showLoading();
		request = new TransactionRequest(
				this,
				Request.Method.POST,
				AppUtils.URL_TRANSACTIONS,
				new TransactionResponseListener(this),
				new TransactionErrorListener(this)
		);
		AppController.getInstance().addToRequestQueue(request, "view_my_app_balance_report_transaction");
	}

	/**
	 * Without a network connection nothing is queued and session is not assigned; the toast is the
	 * only feedback.
	 */
	public void startBalanceReport() {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			session = new AppPreferences(getActivity());
			requestBalanceReport();
		} else {
			Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called by the reload button; the same network check as startBalanceReport guards the
	 * next-page request.
	 */
	public void startTransactions() {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			session = new AppPreferences(getActivity());
			requestTransactions();
		} else {
			Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_app_balance_report, container, false);
		// The ViewHolder looks up the toolbar title through getActivity, so it must run while the
		// fragment is attached.
		viewHolder = new ViewHolder(rootView, getActivity());
		rootView.setTag(viewHolder);

		// viewUid comes from a string resource and is sent with every request this fragment makes.
		viewUid = getString(R.string.app_view_uid);
		setupToolbar();

		// Only the first view creation loads the report; onDestroy resets the flag. A recreated
		// view shows the report already loaded.
		if (firstLoad) {
			firstLoad = false;
			startBalanceReport();
		} else if (balanceList != null) {
			updateViews();
			updateReloadButton();
		}

		return rootView;
	}

	/**
	 * Holds the views found once per view creation; onCreateView makes a new holder each time, so
	 * it never points at an old layout.
	 */
	public static class ViewHolder {
		public final TextView toolbarTitle, header, totalValue, adminValue, usersValue;
		public ListView detailList;
		public final RelativeLayout adminLayout;
		public final Button reloadButton;
		public final RelativeLayout reloadLoading;

		public ViewHolder(View rootView, Activity activity) {
			toolbarTitle = activity.findViewById(R.id.toolbar_title);
			header = rootView.findViewById(R.id.header);
			totalValue = rootView.findViewById(R.id.total_value);
			adminValue = rootView.findViewById(R.id.admin_value);
			usersValue = rootView.findViewById(R.id.users_value);
			detailList = rootView.findViewById(R.id.detail_list);
			adminLayout = rootView.findViewById(R.id.admin_layout);
			reloadButton = rootView.findViewById(R.id.my_app_balance_report_reload_button);
			reloadLoading = rootView.findViewById(R.id.my_app_balance_report_reload_loading);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// balanceList and the amounts are left in place; only the flag changes, so the next view
		// creation fetches the report again.
		firstLoad = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A load that onStop cancelled before its answer came is sent again: the report while
		// none is shown, else the transaction page while its loading indicator shows.
		if (request != null && request.isCanceled()) {
			if (balanceList == null) {
				requestBalanceReport();
			} else if (viewHolder.reloadLoading.getVisibility() == View.VISIBLE) {
				requestTransactions();
			}
		}
	}

	@Override
	public void onStop() {
		// Cancelling the pending request stops its listeners from touching views after the
		// fragment stops; onStart sends it again.
		if (request != null) {
			request.cancel();
		}
		super.onStop();
	}
}
