package app.delivery.core.ui.mylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.mylist.MyListBaseActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Edits the name and description of the host's list and saves it: a new list when the host's type
 * is 0 (create), the existing one when it is 1 (update).
 */
public class ListFragment extends Fragment {
    static final String TAG = "my_list";
    ListHolder views;
    AppPreferences prefs;
    ItemModel myList;
    String endpoint;
    private StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_list, container, false);
        views = new ListHolder(rootView);
        prefs = new AppPreferences(getActivity());

        MyListBaseActivity activity = (MyListBaseActivity) getActivity();
        myList = activity.getMyList();
        endpoint = activity.getType() == 0 ? "create_my_list" : "update_my_list";

        views.name.setText(myList.listName);
        views.description.setText(myList.listDescription);
        AppUtils.applyButtonStyle(getActivity(), views.save);
        views.save.setOnClickListener(new SaveListClickListener(this));

        return rootView;
    }

    /** Copies the edited fields into the list and sends it. */
    void saveList() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            myList.listName = views.name.getText().toString();
            myList.listDescription = views.description.getText().toString();
            views.save.setEnabled(false);

            request = new SaveListRequest(this, Request.Method.POST,
                    endpoint.equals("create_my_list") ? AppUtils.URL_CREATE_MY_LIST : AppUtils.URL_UPDATE_MY_LIST,
                    new SaveListResponseListener(this), new SaveListErrorListener(this));
            AppController.getInstance().addToRequestQueue(request, endpoint);
        }
        else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static class ListHolder {
        public final EditText name;
        public final EditText description;
        public final Button save;

        public ListHolder(View rootView) {
            this.name = rootView.findViewById(R.id.list_name);
            this.description = rootView.findViewById(R.id.list_description);
            this.save = rootView.findViewById(R.id.list_save);
        }
    }
}
