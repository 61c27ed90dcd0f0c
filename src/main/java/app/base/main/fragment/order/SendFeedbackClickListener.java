package app.base.main.fragment.order;

import android.view.View;

/**
 * Sends the complaint or review when its button is tapped.
 */
class SendFeedbackClickListener implements View.OnClickListener {
    final OrderImageSelector fragment;

    SendFeedbackClickListener(OrderImageSelector fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.send();
    }
}
