package com.melreRex.Bakusamdeliverypartner.wdg.balance;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Bottom sheet that withdraws the amount entered from the user's balance.
 */
public class BalanceWithdrawFragment extends BalanceSheetFragment {

    @Override
    int getTitle() {
        return R.string.balance_withdraw_title;
    }

    @Override
    String getEndpoint() {
        // Must differ from the top-up name: it picks the server action and tags the log.
        return "balance_withdraw";
    }
}
