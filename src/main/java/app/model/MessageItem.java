/*
 * Turns one JSON object from a message-list answer into a MessageItem, and a JSON array into a
 * list of them. Each field is read only when its key is present and not null; otherwise strings
 * stay null and numbers 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A conversation in the message list: its title, avatar, last message and time, the sender
 * (senderType 0 is a user, otherwise a store), the unread count and whether the admin wrote it.
 */
public class MessageItem {
	public String id;
	public String title;
	public String image;
	public String time;
	public String content;
	public int senderType;
	public int unreadCount;
	public int admin;
	public String senderId;
	public String userId;

	/**
	 * A JSONException part way stops reading, so fields read before it keep their values and the
	 * later ones keep their defaults. A missing sender_type reads as 0, the user case.
	 */
	public MessageItem(JSONObject jsonObject) {
		try {
			id = !jsonObject.isNull("id") ? jsonObject.getString("id") : null;
			title = !jsonObject.isNull("title") ? jsonObject.getString("title") : null;
			image = !jsonObject.isNull("image") ? jsonObject.getString("image") : null;
			time = !jsonObject.isNull("time") ? jsonObject.getString("time") : null;
			content = !jsonObject.isNull("content") ? jsonObject.getString("content") : null;
			senderType = !jsonObject.isNull("sender_type") ? jsonObject.getInt("sender_type") : 0;
			unreadCount = !jsonObject.isNull("unread_count") ? jsonObject.getInt("unread_count") : 0;
			admin = !jsonObject.isNull("admin") ? jsonObject.getInt("admin") : 0;
			senderId = !jsonObject.isNull("sender_id") ? jsonObject.getString("sender_id") : null;
			userId = !jsonObject.isNull("user_id") ? jsonObject.getString("user_id") : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An entry that is not an object is skipped with its stack trace, so [obj, 5, obj] gives two
	 * items whose indexes no longer match the array's.
	 */
	public static ArrayList<MessageItem> parseList(JSONArray jsonArray) {
		ArrayList<MessageItem> list = new ArrayList<MessageItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new MessageItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
