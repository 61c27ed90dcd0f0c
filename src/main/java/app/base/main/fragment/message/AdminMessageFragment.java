package app.base.main.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.message.MessageAdapter;
import app.model.MessageItem;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.ArrayList;

/**
 * The admin message tab: the user's conversations; a tap opens one, a long press removes one, and
 * the list reloads when a conversation is closed.
 */
public class AdminMessageFragment extends Fragment {
    static final String TAG = "admin_message";
    /** The side the user writes from in the opened conversations: 0, a user. */
    public int conversationType;
    AppPreferences session;
    private ListView list;
    private TextView emptyText;

    public static AdminMessageFragment newInstance() {
        return new AdminMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_admin_message, container, false);
        list = rootView.findViewById(R.id.message_list);
        emptyText = rootView.findViewById(R.id.no_message);
        session = new AppPreferences(getActivity());

        loadConversations();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppUtils.REQUEST_CONVERSATION) {
            loadConversations();
        }
    }

    void loadConversations() {
        sendRequest(AppUtils.URL_GET_CONVERSATIONS, "get_conversations", null);
    }

    /** Removes the conversation on the server, which answers the remaining list. */
    public void removeConversation(MessageItem item) {
        sendRequest(AppUtils.URL_REMOVE_CONVERSATION, "remove_conversation", item.id);
    }

    private void sendRequest(String url, String tag, String conversationId) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            StringRequest conversationsRequest = new ConversationsRequest(this, Request.Method.POST, url,
                    new ConversationsResponseListener(this, tag), new ConversationsErrorListener(tag), conversationId);
            AppController.getInstance().addToRequestQueue(conversationsRequest, tag);
        } else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    void showConversations(ArrayList<MessageItem> conversations) {
        list.setAdapter(new MessageAdapter(getActivity(), R.layout.list_message, conversations, this));
        emptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
