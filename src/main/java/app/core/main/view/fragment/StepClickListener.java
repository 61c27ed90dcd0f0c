package app.core.main.view.fragment;

import android.view.View;

/**
 * Step 1 moves on to step 2; step 2 finishes and closes the item screen.
 */
class StepClickListener implements View.OnClickListener {

    final ProgressFragment fragment;

    StepClickListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getStep() == 1) {
            fragment.setStep(2);
            fragment.refresh();
        }
        else {
            fragment.getActivity().finish();
        }
    }

}
