package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of a conversation: its id, its type (0 text, 1 image, 2 order number), its content
 * (the text, the image URL or the order number), its time and the view uid of its sender.
 */
public class AttachmentItem {
	public String id;
	public int type;
	public String content;
	public String time;
	public String fromViewUid;

	public AttachmentItem(JSONObject jsonObject) {
		try {
			id = !jsonObject.isNull("id") ? jsonObject.getString("id") : null;
			type = !jsonObject.isNull("type") ? jsonObject.getInt("type") : 0;
			content = !jsonObject.isNull("content") ? jsonObject.getString("content") : null;
			time = !jsonObject.isNull("time") ? jsonObject.getString("time") : null;
			fromViewUid = !jsonObject.isNull("from_view_uid") ? jsonObject.getString("from_view_uid") : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<AttachmentItem> parseList(JSONArray jsonArray) {
		ArrayList<AttachmentItem> list = new ArrayList<AttachmentItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new AttachmentItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
