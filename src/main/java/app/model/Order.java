package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order with its lines and history. Type 10 is the only type read; any other value leaves
 * every field at its default.
 */
public class Order {
	public String uniqueId;
	/** 0 pending, 1 accepted, 2 on its way, 3 delivered. */
	public int status;
	public long total;
	public String currency;
	public String creationDate;
	public ArrayList<OrderItem> lines = new ArrayList<OrderItem>();
	public ArrayList<OrderHistoryItem> history = new ArrayList<OrderHistoryItem>();

	/**
	 * Any type other than 10 still builds an Order, with null strings, zero numbers and empty
	 * lists.
	 */
	public Order(JSONObject jsonObject, int type) {
		if (type == 10) {
			try {
				// Once a value cannot be read, the catch ends parsing, and that field and every
				// later one keep their defaults.
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				status = !jsonObject.isNull("status") ? jsonObject.getInt("status") : 0;
				total = !jsonObject.isNull("total") ? jsonObject.getLong("total") : 0;
				currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
				creationDate = !jsonObject.isNull("creation_date") ? jsonObject.getString("creation_date") : null;
				// lines and history start as empty lists and are replaced only by a parsed array,
				// so they are never null.
				if (!jsonObject.isNull("lines")) {
					lines = OrderItem.parseList(jsonObject.getJSONArray("lines"));
				}
				if (!jsonObject.isNull("history")) {
					history = OrderHistoryItem.parseList(jsonObject.getJSONArray("history"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** Parses every entry with type 10. Entries that are not objects are skipped. */
	public static ArrayList<Order> fromJsonArray(JSONArray jsonArray) {
		// Keeps the array's order. An empty array gives an empty list.
		ArrayList<Order> list = new ArrayList<Order>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new Order(jsonArray.getJSONObject(i), 10));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
