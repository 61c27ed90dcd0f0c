package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item. Type 6 reads an item of a list, of the search or of view_item (with its display type,
 * contact, working hours and reviews); type 2 reads a user's list of view_my_list. The list ids
 * and the address fields are set by the screens that use them.
 */
public class ItemModel implements Serializable {
	// item (type 6)
	public String id;
	public String title;
	public long price;
	public String currency;
	public String[] images = new String[0];
	/** Chooses the item screen: 0 pending, 1 accepted, 2 status, 3 progress, 4 shipped,
	 * 5 delivered, 6 web, 7 web when enabled, 8 contact when enabled. */
	public int displayType;
	public boolean enabled;
	public String contactValue;
	public String contactLabel;
	public String url;
	public ArrayList<WorkingHourItem> workingHours = new ArrayList<WorkingHourItem>();
	public ArrayList<ReviewItem> reviews = new ArrayList<ReviewItem>();

	// list (type 2)
	public String componentUid;
	public String viewUid;
	public String listName;
	public String listDescription;
	public int type;

	// address
	public int province;
	public int city;
	public int district;
	public String provinceName;
	public String cityName;
	public String districtName;

	public ItemModel() {}

	public ItemModel(JSONObject jsonObject, int type) {
		try {
			if (type == 6) {
				title = !jsonObject.isNull("title") ? jsonObject.getString("title") : null;
				id = !jsonObject.isNull("id") ? jsonObject.getString("id") : null;
				price = !jsonObject.isNull("price") ? jsonObject.getLong("price") : 0;
				currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
				if (!jsonObject.isNull("images")) {
					JSONArray array = jsonObject.getJSONArray("images");
					images = new String[array.length()];
					for (int i = 0; i < images.length; i++) {
						images[i] = array.getString(i);
					}
				}
				displayType = !jsonObject.isNull("display_type") ? jsonObject.getInt("display_type") : 0;
				enabled = !jsonObject.isNull("enabled") && jsonObject.getInt("enabled") == 1;
				contactValue = !jsonObject.isNull("contact_value") ? jsonObject.getString("contact_value") : null;
				contactLabel = !jsonObject.isNull("contact_label") ? jsonObject.getString("contact_label") : null;
				url = !jsonObject.isNull("url") ? jsonObject.getString("url") : null;
				if (!jsonObject.isNull("working_hours")) {
					workingHours = WorkingHourItem.parseList(jsonObject.getJSONArray("working_hours"));
				}
				if (!jsonObject.isNull("reviews")) {
					reviews = ReviewItem.parseList(jsonObject.getJSONArray("reviews"));
				}
			} else if (type == 2) {
				listName = !jsonObject.isNull("list_name") ? jsonObject.getString("list_name") : null;
				listDescription = !jsonObject.isNull("list_description") ? jsonObject.getString("list_description") : null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the entries (type 6) to the given list in place. Entries that are not objects are
	 * skipped.
	 */
	public static void appendFromJson(ArrayList<ItemModel> list, JSONArray jsonArray) {
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new ItemModel(jsonArray.getJSONObject(i), 6));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
