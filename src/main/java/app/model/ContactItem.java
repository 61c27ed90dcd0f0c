package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact or action of a call-to-action button. type: 0 WhatsApp, 1 LINE, 2 phone, 3 mail,
 * 4 Facebook, 5 Twitter, 6 Instagram, 7 link, 8 top-up, 9 withdraw, 10 message, 11 product,
 * 12 near me, 13 cart, 14 account, 15 search, 16 driver, 17 partner.
 */
public class ContactItem {
	public int type;
	public String value;
	public String label;
	/** The description shown above the button. */
	public String text;

	public ContactItem() {}

	public ContactItem(JSONObject jsonObject) {
		try {
			type = !jsonObject.isNull("type") ? jsonObject.getInt("type") : 0;
			value = !jsonObject.isNull("value") ? jsonObject.getString("value") : null;
			label = !jsonObject.isNull("label") ? jsonObject.getString("label") : null;
			text = !jsonObject.isNull("text") ? jsonObject.getString("text") : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Entries that are not objects are skipped. */
	public static ArrayList<ContactItem> parseList(JSONArray jsonArray) {
		ArrayList<ContactItem> list = new ArrayList<ContactItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new ContactItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
