/*
 * Reads one order line from JSON, and a lines array into a list; Order fills its lines through
 * parseList. Absent or null keys give null strings and 0 numbers, and entries that are not objects
 * are left out.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of an order: the item's image path, name, type (3 hides the price), price, currency
 * and quantity.
 */
public class OrderItem {
	public String image;
	public String name;
	public int type;
	public long price;
	public String currency;
	public int quantity;

	public OrderItem(JSONObject jsonObject) {
		try {
			image = !jsonObject.isNull("image") ? jsonObject.getString("image") : null;
			name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
			// A missing type reads as 0, not 3, so such a line still shows its price.
			type = !jsonObject.isNull("type") ? jsonObject.getInt("type") : 0;
			// A fractional price such as 12.5 is cut to 12 by getLong.
			price = !jsonObject.isNull("price") ? jsonObject.getLong("price") : 0;
			currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
			quantity = !jsonObject.isNull("quantity") ? jsonObject.getInt("quantity") : 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<OrderItem> parseList(JSONArray jsonArray) {
		ArrayList<OrderItem> list = new ArrayList<OrderItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new OrderItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
