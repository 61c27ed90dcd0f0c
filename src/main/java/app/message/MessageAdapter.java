package app.message;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.main.fragment.message.AdminMessageFragment;
import app.model.MessageItem;

import com.bumptech.glide.Glide;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.util.ArrayList;

public class MessageAdapter extends ArrayAdapter<MessageItem> {
    AdminMessageFragment callback;
    Context context;
    private int layoutId;
    private ArrayList<MessageItem> messages;

    public MessageAdapter(Context context, int layoutId, ArrayList<MessageItem> messages, AdminMessageFragment fragment) {
        // The backing adapter list stays empty; getCount and getView read the shared messages
        // list.
        super(context, layoutId);
        this.context = context;
        this.layoutId = layoutId;
        this.messages = messages;
        this.callback = fragment;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item
        MessageItem item = messages.get(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutId, parent, false);
        }

        MessageViewHolder viewHolder = new MessageViewHolder(convertView);
        convertView.setTag(viewHolder);

        viewHolder.title.setText(item.title);
        // senderType 0 takes the avatar from the user image path; every other value uses the store
        // image path.
        String imageUrl = (item.senderType == 0 ? AppUtils.USER_IMAGE_URL : AppUtils.STORE_IMAGE_URL) + item.image;
        ImageView imageView = viewHolder.image;
        Glide.with(getContext()).asBitmap().load(imageUrl).apply(AppUtils.avatarOptions())
                .into(new MessageIconTarget(this, imageView, imageView));
        viewHolder.time.setText(AppUtils.formatTime(item.time));

        // Unread conversations get a bold title and a visible animated counter; read ones hide the
        // counter with INVISIBLE so the row layout keeps its space.
        if (item.unreadCount > 0) {
            viewHolder.title.setTypeface(viewHolder.title.getTypeface(), Typeface.BOLD);
            viewHolder.numMessages.setText(String.valueOf(item.unreadCount));
            viewHolder.numMessages.setVisibility(View.VISIBLE);
            AppUtils.animateView(context, viewHolder.numMessages);
        } else {
            // Both branches set the typeface because recycled views keep the previous row's style.
            viewHolder.title.setTypeface(Typeface.create(viewHolder.title.getTypeface(), Typeface.NORMAL));
            viewHolder.numMessages.setVisibility(View.INVISIBLE);
        }

        viewHolder.content.setText(item.content);

        if (item.admin == 1) {
            viewHolder.admin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.admin.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind so a recycled row never acts on a previous
        // item.
        convertView.setOnClickListener(new MessageClickListener(this, item));

        convertView.setOnLongClickListener(new MessageLongClickListener(this, item, viewHolder));

        // Return the completed view to render on screen
        viewHolder.appText.setVisibility(View.GONE);
        return convertView;
    }

    public static class MessageViewHolder {
        public final TextView admin;
        public final TextView appText;
        public final TextView content;
        public final ImageView image;
        public final TextView numMessages;
        public final TextView time;
        public final TextView title;

        public MessageViewHolder(View view) {
            image = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title_text);
            content = view.findViewById(R.id.content_text);
            admin = view.findViewById(R.id.admin_text);
            time = view.findViewById(R.id.time_text);
            numMessages = view.findViewById(R.id.num_messages);
            appText = view.findViewById(R.id.app_text);
        }
    }

}
