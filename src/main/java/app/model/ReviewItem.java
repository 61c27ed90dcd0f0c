/*
 * Reads one review from JSON, and a review array into a list that skips entries which are not
 * objects. Absent or null keys give null strings and a 0 rating; the images list always exists and
 * is empty when images is missing.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's review of an item: avatar, name, comment, rating (stars, may be fractional) and the
 * paths of its images.
 */
public class ReviewItem implements Serializable {
	public String image;
	public String name;
	public String comment;
	public float rating;
	public ArrayList<String> images = new ArrayList<String>();

	public ReviewItem(JSONObject jsonObject) {
		try {
			image = !jsonObject.isNull("image") ? jsonObject.getString("image") : null;
			name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
			comment = !jsonObject.isNull("comment") ? jsonObject.getString("comment") : null;
			// The double is narrowed to float, so 4.5 stays 4.5 while long fractions lose
			// precision.
			rating = !jsonObject.isNull("rating") ? (float) jsonObject.getDouble("rating") : 0;
			if (!jsonObject.isNull("images")) {
				JSONArray array = jsonObject.getJSONArray("images");
				// If one entry cannot be read, the loop ends and the paths already added stay.
				for (int i = 0; i < array.length(); i++) {
					images.add(array.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<ReviewItem> parseList(JSONArray jsonArray) {
		ArrayList<ReviewItem> list = new ArrayList<ReviewItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new ReviewItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
