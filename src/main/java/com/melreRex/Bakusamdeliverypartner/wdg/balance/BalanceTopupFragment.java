package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Bottom sheet that tops up the user's balance by the amount entered.
 */
public class BalanceTopupFragment extends BalanceSheetFragment {

    @Override
    int getTitle() {
        return R.string.balance_topup_title;
    }

    @Override
    String getEndpoint() {
        // Appended to API_URL and used as the queue tag and the log prefix.
        return "balance_topup";
    }
}
