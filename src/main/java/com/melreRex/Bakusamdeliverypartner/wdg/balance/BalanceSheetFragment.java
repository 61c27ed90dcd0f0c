package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.model.UserProfile;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Bottom sheet that shows the user's balance and sends the amount the user enters to its
 * endpoint; the top-up and withdraw sheets differ only in title and endpoint.
 */
public abstract class BalanceSheetFragment extends BottomSheetDialogFragment {
    /**
     * Must be set before the view is created, because onCreateView reads its currency and balance.
     */
    UserProfile profile;
    StringRequest request;
    /**
     * Supplies the token and language each time a request body is built.
     */
    AppPreferences prefs;
    /** The screen that opened the sheet; it still shows the answer's toast after the sheet is gone. */
    Context context;
    EditText amountInput;

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setRequest(StringRequest request) {
        this.request = request;
    }

    public void setPreferences(AppPreferences prefs) {
        this.prefs = prefs;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * String resource id of the sheet's title.
     */
    abstract int getTitle();

    /** The endpoint name, also the request's tag. */
    abstract String getEndpoint();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wdg_balance_sheet, container, false);
        ((TextView) root.findViewById(R.id.balance_title)).setText(getTitle());
        // For example, currency "Rp" and balance 125000 give "Rp 125,000" in an English locale.
        ((TextView) root.findViewById(R.id.balance_text)).setText(String.format(Locale.getDefault(), "%s %s",
                profile.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(profile.balanceTotal)));
        amountInput = root.findViewById(R.id.amount_input);
        Button sendButton = root.findViewById(R.id.send_button);
        // The context must be set before the view is created: the button style and the network
        // check both use it.
        AppUtils.applyButtonStyle(context, sendButton);
        sendButton.setOnClickListener(new SendClickListener(this));
        return root;
    }

    /**
     * Each press queues a new request tagged with the endpoint name.
     */
    void send() {
        if (AppUtils.isNetworkAvailable(context)) {
            // Replaces whatever setRequest stored. The URL is API_URL followed by the endpoint,
            // for example API_URL + "balance_topup".
            request = new BalanceRequest(this, Request.Method.POST, AppUtils.API_URL + getEndpoint(),
                    new BalanceResponseListener(this), new BalanceErrorListener(this), amountInput.getText().toString());
            AppController.getInstance().addToRequestQueue(request, getEndpoint());
        } else {
            // Offline, nothing is queued and the sheet stays open.
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
