package app.balance_report;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.theartofdev.edmodo.cropper.CropImage;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Sends a broadcast message or image to the app's customers, drivers or partners.
 */
public class MyAppBroadcastFragment extends Fragment {

	static final String TAG = "i";

	// spinner positions, sent to the server as the broadcast type
	static final int ITEM_CUSTOMER = 0;
	static final int ITEM_DRIVER = 1;
	static final int ITEM_PARTNER = 2;

	ViewHolder views;
	AppPreferences session;
	String viewUid;
	private StringRequest request;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_app_broadcast, container, false);
		views = new ViewHolder(rootView);
		session = new AppPreferences(getActivity());
		viewUid = getString(R.string.app_view_uid);

		views.typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		rootView.findViewById(R.id.broadcast_send_button).setOnClickListener(new BroadcastButtonClickListener(this));
		rootView.findViewById(R.id.broadcast_image_button).setOnClickListener(new ChangeImageClickListener(this));
		updateInfoText();

		return rootView;
	}

	/** Names the audience of the chosen spinner position. */
	final void updateInfoText() {
		views.infoText.setText(getResources().getStringArray(R.array.my_app_broadcast_info)[views.typeSpinner.getSelectedItemPosition()]);
	}

	final void requestUpdateBroadcast(String message) {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			request = new BroadcastRequest(this, Request.Method.POST, AppUtils.URL_UPDATE_BROADCAST,
					new BroadcastResponseListener(this, "update_broadcast"), new BroadcastErrorListener("update_broadcast"), message);
			AppController.getInstance().addToRequestQueue(request, "update_broadcast");
		} else {
			Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	private void uploadPhoto(Uri uri) {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			request = new UploadPhotoRequest(this, Request.Method.POST, AppUtils.URL_UPLOAD_BROADCAST_IMAGE,
					new BroadcastResponseListener(this, "upload_broadcast_image"), new BroadcastErrorListener("upload_broadcast_image"), uri);
			AppController.getInstance().addToRequestQueue(request, "upload_broadcast_image");
		} else {
			Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	/** The cropped image goes out with the type chosen in the spinner. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			uploadPhoto(CropImage.getActivityResult(data).getUri());
		}
	}

	@Override
	public void onStop() {
		if (request != null) {
			request.cancel();
		}
		super.onStop();
	}

	public static class ViewHolder {
		public final TextView infoText;
		public final Spinner typeSpinner;
		public final EditText messageInput;

		public ViewHolder(View rootView) {
			infoText = rootView.findViewById(R.id.broadcast_info);
			typeSpinner = rootView.findViewById(R.id.broadcast_type);
			messageInput = rootView.findViewById(R.id.broadcast_message);
		}
	}
}
