/*
 * Reads one day's opening hours from JSON, and an array of them into a list that skips entries
 * which are not objects. Each number defaults to 0 when its key is absent or null.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opening hours of an item on one day; day indexes the working_hour_days array (0 to 6).
 */
public class WorkingHourItem implements Serializable {
	public int day;
	public int openHour;
	public int openMinute;
	public int closeHour;
	public int closeMinute;

	public WorkingHourItem(JSONObject jsonObject) {
		try {
			// A missing day reads as 0, the first entry of working_hour_days.
			day = !jsonObject.isNull("day") ? jsonObject.getInt("day") : 0;
			// Hour and minute are kept apart: open_hour 9 with open_minute 30 means 9:30, and the
			// values are stored as sent.
			openHour = !jsonObject.isNull("open_hour") ? jsonObject.getInt("open_hour") : 0;
			openMinute = !jsonObject.isNull("open_minute") ? jsonObject.getInt("open_minute") : 0;
			closeHour = !jsonObject.isNull("close_hour") ? jsonObject.getInt("close_hour") : 0;
			closeMinute = !jsonObject.isNull("close_minute") ? jsonObject.getInt("close_minute") : 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<WorkingHourItem> parseList(JSONArray jsonArray) {
		ArrayList<WorkingHourItem> list = new ArrayList<WorkingHourItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new WorkingHourItem(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
