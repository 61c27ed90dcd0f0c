package app.core.main.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Display type 3 when enabled: a two-step form. Step 1 shows the item, step 2 asks to finish; back
 * from step 2 returns to step 1 (ItmVActivity.onBackPressed).
 */
public class ProgressFragment extends ItemStateFragment {

    private int step = 1;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    int getState(ItemModel item) {
        return step == 1 ? R.string.item_progress_check : R.string.item_progress_confirm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button button = view.findViewById(R.id.step_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new StepClickListener(this));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void refresh() {
        super.refresh();
        ((Button) getView().findViewById(R.id.step_button)).setText(step == 1 ? R.string.item_next : R.string.item_done);
    }

}
