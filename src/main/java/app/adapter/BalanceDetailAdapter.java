package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.Transaction;

import com.melreRex.Bakusamdeliverypartner.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Balance transactions: one row per transaction with its date, note and amount.
 */
public class BalanceDetailAdapter extends ArrayAdapter<Transaction> {
    private final int layoutId;
    private final ArrayList<Transaction> transactions;

    public BalanceDetailAdapter(Activity activity, int layoutId, ArrayList<Transaction> transactions) {
        super(activity, layoutId);
        this.layoutId = layoutId;
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Transaction transaction = transactions.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.detail_date)).setText(transaction.creationDate);
        ((TextView) convertView.findViewById(R.id.detail_note)).setText(transaction.note);
        ((TextView) convertView.findViewById(R.id.detail_amount)).setText(String.format(Locale.getDefault(), "%s %s",
                transaction.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(transaction.amount)));
        return convertView;
    }
}
