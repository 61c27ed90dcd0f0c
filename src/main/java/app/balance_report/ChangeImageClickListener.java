/*
 * Opens the cropper activity with the broadcast fragment as the result target, so the cropped
 * image is delivered to that fragment's onActivityResult.
 */
package app.balance_report;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

class ChangeImageClickListener implements View.OnClickListener {

	private final MyAppBroadcastFragment fragment;

	ChangeImageClickListener(MyAppBroadcastFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CropImage.activity()
				.start(fragment.getContext(), fragment);
	}
}
