package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner of the app view's slider: its image path and, when tapping it opens a component, that
 * component's id.
 */
public class BannerSlide {
	public String imageUrl;
	public String componentId;

	public BannerSlide(JSONObject jsonObject) {
		try {
			imageUrl = !jsonObject.isNull("image") ? jsonObject.getString("image") : null;
			componentId = !jsonObject.isNull("component_id") ? jsonObject.getString("component_id") : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Entries that are not objects are skipped. */
	public static ArrayList<BannerSlide> parseList(JSONArray jsonArray) {
		ArrayList<BannerSlide> list = new ArrayList<BannerSlide>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new BannerSlide(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
