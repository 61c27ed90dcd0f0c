/*
 * Reads one history step from JSON, and a history array into a list; Order fills its history
 * through parseList. Missing or null keys leave a field null, and an entry that is not an object
 * is dropped from the list.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of an order's history: what happened, and its date and time.
 */
public class OrderHistoryItem {
	public String description;
	public String date;
	public String time;

	/**
	 * A failing read keeps the fields read before it.
	 */
	public OrderHistoryItem(JSONObject jsonObject) {
		try {
			description = !jsonObject.isNull("description") ? jsonObject.getString("description") : null;
			date = !jsonObject.isNull("date") ? jsonObject.getString("date") : null;
			time = !jsonObject.isNull("time") ? jsonObject.getString("time") : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<OrderHistoryItem> parseList(JSONArray jsonArray) {
		ArrayList<OrderHistoryItem> list = new ArrayList<OrderHistoryItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new OrderHistoryItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
