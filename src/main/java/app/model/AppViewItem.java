package app.model;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One component of the app view: 0 text, 1 list of items, 2 map, 3 web link, 4 call-to-action
 * list, 5 HTML summary. Type 0 reads a full component of the view_app answer; type 1 reads a
 * template component, which carries only its ids, name, type and image.
 */
public class AppViewItem {
	// data
	public String id;
	public String viewUid;
	public String name;
	public int type;
	/** Text, URL, HTML with {saldo}, or the list style number of a list component. */
	public String content;
	public String image;
	public String url;
	public String zoom;
	public String columns;
	/** Map position; a longitude of 1 on a component with contacts opens its first contact. */
	public String latitude;
	public String longitude;
	/** Opacity of the background image in percent, as sent ("0" to "100"). */
	public String backgroundOpacity;

	// array
	public ArrayList<ItemModel> items = new ArrayList<ItemModel>();
	public ArrayList<ContactItem> ctaItems = new ArrayList<ContactItem>();
	public ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();

	// paging of a list component: the last page loaded and the number of pages
	public int currentPage;
	public int numPage;

	// views set while the component is shown
	public WebView webView;
	public RelativeLayout loadingLayout;

	public AppViewItem(JSONObject jsonObject, int type) {
		try {
			id = !jsonObject.isNull("id") ? jsonObject.getString("id") : null;
			viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
			name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
			this.type = !jsonObject.isNull("type") ? jsonObject.getInt("type") : 0;
			image = !jsonObject.isNull("image") ? jsonObject.getString("image") : null;
			if (type == 0) {
				content = !jsonObject.isNull("content") ? jsonObject.getString("content") : null;
				url = !jsonObject.isNull("url") ? jsonObject.getString("url") : null;
				zoom = !jsonObject.isNull("zoom") ? jsonObject.getString("zoom") : null;
				columns = !jsonObject.isNull("columns") ? jsonObject.getString("columns") : null;
				latitude = !jsonObject.isNull("latitude") ? jsonObject.getString("latitude") : null;
				longitude = !jsonObject.isNull("longitude") ? jsonObject.getString("longitude") : null;
				backgroundOpacity = !jsonObject.isNull("background_opacity") ? jsonObject.getString("background_opacity") : null;
				currentPage = !jsonObject.isNull("currentPage") ? jsonObject.getInt("currentPage") : 0;
				numPage = !jsonObject.isNull("numPage") ? jsonObject.getInt("numPage") : 0;
				if (!jsonObject.isNull("items")) {
					ItemModel.appendFromJson(items, jsonObject.getJSONArray("items"));
				}
				if (!jsonObject.isNull("cta_items")) {
					ctaItems = ContactItem.parseList(jsonObject.getJSONArray("cta_items"));
				}
				if (!jsonObject.isNull("contacts")) {
					contacts = ContactItem.parseList(jsonObject.getJSONArray("contacts"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Components of the view_app answer (type 0). Entries that are not objects are skipped. */
	public static ArrayList<AppViewItem> parseComponents(JSONArray jsonArray) {
		return parse(jsonArray, 0);
	}

	/** Components of a template (type 1). */
	public static ArrayList<AppViewItem> parseTemplateComponents(JSONArray jsonArray) {
		return parse(jsonArray, 1);
	}

	private static ArrayList<AppViewItem> parse(JSONArray jsonArray, int type) {
		ArrayList<AppViewItem> list = new ArrayList<AppViewItem>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				list.add(new AppViewItem(jsonArray.getJSONObject(i), type));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
