/*
 * Parses a coupon from a JSON object, with the constructor's int selecting which keys to read.
 * Type 0 reads code, category, type, style, value and the price bounds. Type 1 adds payment type,
 * start and end dates, and quantity. parseList builds a list from a JSON array using type 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon {
	// data
	public String code;
	public String uniqueId;
	public int category;
	/**
	 * The constructor parameter "type" shadows this field of the same name, so the constructor
	 * writes it through this.type.
	 */
	public int type;
	public int style;
	public int value;
	public int minPrice;
	public int maxPrice;
	public int paymentType;
	public String startDate;
	public String endDate;
	public int quantity;
	
	/**
	 * Every key is guarded by isNull, so a throw comes only from a present value that cannot be
	 * read as the expected type; fields read after it keep defaults. Any type other than 0 or 1
	 * leaves all fields at defaults.
	 */
	public Coupon(JSONObject jsonObject, int type) {
		if (type == 0) {
			try {
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				code = !jsonObject.isNull("code") ? jsonObject.getString("code") : null;
				category = !jsonObject.isNull("category") ? jsonObject.getInt("category") : 0;
				this.type = !jsonObject.isNull("type") ? jsonObject.getInt("type") : 0;
				style = !jsonObject.isNull("style") ? jsonObject.getInt("style") : 0;
				value = !jsonObject.isNull("value") ? jsonObject.getInt("value") : 0;
				minPrice = !jsonObject.isNull("min_price") ? jsonObject.getInt("min_price") : 0;
				maxPrice = !jsonObject.isNull("max_price") ? jsonObject.getInt("max_price") : 0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (type == 1) {
			try {
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				code = !jsonObject.isNull("code") ? jsonObject.getString("code") : null;
				category = !jsonObject.isNull("category") ? jsonObject.getInt("category") : 0;
				// Falls back to -1 here, but type 0 never reads payment_type and leaves
				// paymentType at 0.
				paymentType = !jsonObject.isNull("payment_type") ? jsonObject.getInt("payment_type") : -1;
				this.type = !jsonObject.isNull("type") ? jsonObject.getInt("type") : 0;
				style = !jsonObject.isNull("style") ? jsonObject.getInt("style") : 0;
				value = !jsonObject.isNull("value") ? jsonObject.getInt("value") : 0;
				minPrice = !jsonObject.isNull("min_price") ? jsonObject.getInt("min_price") : 0;
				maxPrice = !jsonObject.isNull("max_price") ? jsonObject.getInt("max_price") : 0;
				startDate = !jsonObject.isNull("start_date") ? jsonObject.getString("start_date") : null;
				endDate = !jsonObject.isNull("end_date") ? jsonObject.getString("end_date") : null;
				// Falls back to 10000 when absent; type 0 leaves quantity at 0.
				quantity = !jsonObject.isNull("quantity") ? jsonObject.getInt("quantity") : 10000;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Makes one Coupon per array element, in order, skipping elements that are not JSON objects.
	 * Uses type 0, so paymentType, the dates and quantity stay unset.
	 */
	public static ArrayList<Coupon> parseList(JSONArray jsonArray) {
		ArrayList<Coupon> couponList = new ArrayList<Coupon>();
		for(int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				couponList.add(new Coupon(jsonObject, 0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return couponList;
	}
}
