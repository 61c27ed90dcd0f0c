/*
 * Holds a user's profile parsed from a JSON object, where the constructor's int picks a key
 * subset. Type 0 covers account, balance and driver stats plus the user's apps; type 1 covers
 * editable profile fields; type 2 covers driver state with an optional current order. Types 4, 5
 * and 7 cover a driver's public card, and type 6 covers partner state. Apps go through
 * App.parseApps and the order through the Order constructor with type 10. The no-argument
 * constructor leaves everything at defaults for callers to fill.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
	// data
	public String username;
	public String name;
	public String photoUrl;
	public String bio;
	public String email;
	public String phone;
	public String viewUid;
	public String driverLicensePlate;
	public String driverModel;
	public int driverType;
	/**
	 * Values 1 and 2 kept as plain static ints; nothing in this class reads them.
	 */
	public static int TYPE_DRIVER = 1;
	public static int TYPE_PARTNER = 2;
	/**
	 * Read with getLong by type 0 and falls back to 0L.
	 */
	public long balanceTotal;
	public int balanceFlag;
	public String appName;
	public String currency;
	
	// flag
	public int verifiedEmail;
	public int needVerifiedEmail;
	public int driverStatus;
	public int driverOrderFinish;
	public int driverPointsFlag;
	public int driverPoints;
	public int partnerStatus;
	public int changeUsername;
	public int subscribe;
	
	// array
	public ArrayList<App> apps;

	// extra
	public Order order;
	/**
	 * Read with getDouble by type 0; 0.0 when absent.
	 */
	public double driverRating;
	public int driverOrder;
	public int partnerOrder;
	
	/**
	 * Leaves every field null, 0 or false.
	 */
	public UserProfile() {}

	/**
	 * One try wraps all branches, so a JSONException stops parsing at the failing key and leaves
	 * later fields at defaults. Type 3, or any value other than 0, 1, 2, 4, 5, 6 and 7, reads
	 * nothing.
	 */
	public UserProfile(JSONObject jsonObject, int type) {
		try {
			if (type == 0) {
				photoUrl = !jsonObject.isNull("photo") ? jsonObject.getString("photo") : null;
				username = !jsonObject.isNull("username") ? jsonObject.getString("username") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				email = !jsonObject.isNull("email") ? jsonObject.getString("email") : null;
				bio = !jsonObject.isNull("bio") ? jsonObject.getString("bio") : null;
				// apps is required. A missing array throws and skips the balance, currency, email
				// verification, driver and partner fields, leaving them 0 or null, while photo,
				// username, name, email and bio are already set.
				apps = App.parseApps(jsonObject.getJSONArray("apps"));
				balanceFlag = !jsonObject.isNull("balance_flag") ? jsonObject.getInt("balance_flag") : 0;
				balanceTotal = !jsonObject.isNull("balance_total") ? jsonObject.getLong("balance_total") : 0L;
				appName = !jsonObject.isNull("app_name") ? jsonObject.getString("app_name") : null;
				currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
				verifiedEmail = !jsonObject.isNull("verified_email") ? jsonObject.getInt("verified_email") : 0;
				needVerifiedEmail = !jsonObject.isNull("need_verified_email") ? jsonObject.getInt("need_verified_email") : 0;
				driverStatus = !jsonObject.isNull("driver_status") ? jsonObject.getInt("driver_status") : 0;
				driverOrderFinish = !jsonObject.isNull("driver_order_finish") ? jsonObject.getInt("driver_order_finish") : 0;
				// getDouble keeps fractional ratings, such as 4.5, which getInt would not.
				driverRating = !jsonObject.isNull("driver_rating") ? jsonObject.getDouble("driver_rating") : 0.0;
				driverPointsFlag = !jsonObject.isNull("driver_points_flag") ? jsonObject.getInt("driver_points_flag") : 0;
				driverPoints = !jsonObject.isNull("driver_points") ? jsonObject.getInt("driver_points") : 0;
				partnerStatus = !jsonObject.isNull("partner_status") ? jsonObject.getInt("partner_status") : 0;
			}  else if (type == 1) {
				photoUrl = !jsonObject.isNull("photo") ? jsonObject.getString("photo") : null;
				username = !jsonObject.isNull("username") ? jsonObject.getString("username") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				bio = !jsonObject.isNull("bio") ? jsonObject.getString("bio") : null;
				email = !jsonObject.isNull("email") ? jsonObject.getString("email") : null;
				phone = !jsonObject.isNull("phone") ? jsonObject.getString("phone") : null;
				changeUsername = !jsonObject.isNull("change_username") ? jsonObject.getInt("change_username") : 0;
				subscribe = !jsonObject.isNull("subscribe") ? jsonObject.getInt("subscribe") : 0;
			} else if (type == 2) {
				driverStatus = !jsonObject.isNull("driver_status") ? jsonObject.getInt("driver_status") : 0;
				driverLicensePlate = !jsonObject.isNull("driver_license_plate") ? jsonObject.getString("driver_license_plate") : null;
				driverModel = !jsonObject.isNull("driver_model") ? jsonObject.getString("driver_model") : null;
				driverType = !jsonObject.isNull("driver_type") ? jsonObject.getInt("driver_type") : 0;
				driverOrder = !jsonObject.isNull("driver_order") ? jsonObject.getInt("driver_order") : 0;
				// The order is null when the key is missing or JSON null; otherwise the nested
				// object is passed to Order with type 10.
				if (!jsonObject.isNull("order")) {
					JSONObject orderObject = jsonObject.getJSONObject("order");
					order = new Order(orderObject, 10);
				} else {
					order = null;
				}
			} else if (type == 4) {
				// Types 4, 5 and 7 read the same seven keys and produce identical objects.
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				photoUrl = !jsonObject.isNull("photo") ? jsonObject.getString("photo") : null;
				phone = !jsonObject.isNull("phone") ? jsonObject.getString("phone") : null;
				driverLicensePlate = !jsonObject.isNull("driver_license_plate") ? jsonObject.getString("driver_license_plate") : null;
				driverModel = !jsonObject.isNull("driver_model") ? jsonObject.getString("driver_model") : null;
				driverType = !jsonObject.isNull("driver_type") ? jsonObject.getInt("driver_type") : 0;
			} else if (type == 5) {
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				photoUrl = !jsonObject.isNull("photo") ? jsonObject.getString("photo") : null;
				phone = !jsonObject.isNull("phone") ? jsonObject.getString("phone") : null;
				driverLicensePlate = !jsonObject.isNull("driver_license_plate") ? jsonObject.getString("driver_license_plate") : null;
				driverModel = !jsonObject.isNull("driver_model") ? jsonObject.getString("driver_model") : null;
				driverType = !jsonObject.isNull("driver_type") ? jsonObject.getInt("driver_type") : 0;
			} else if (type == 6) {
				// Partner state only; every other field keeps its default.
				partnerStatus = !jsonObject.isNull("partner_status") ? jsonObject.getInt("partner_status") : 0;
				partnerOrder = !jsonObject.isNull("partner_order") ? jsonObject.getInt("partner_order") : 0;	
			} else if (type == 7) {
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				photoUrl = !jsonObject.isNull("photo") ? jsonObject.getString("photo") : null;
				phone = !jsonObject.isNull("phone") ? jsonObject.getString("phone") : null;
				driverLicensePlate = !jsonObject.isNull("driver_license_plate") ? jsonObject.getString("driver_license_plate") : null;
				driverModel = !jsonObject.isNull("driver_model") ? jsonObject.getString("driver_model") : null;
				driverType = !jsonObject.isNull("driver_type") ? jsonObject.getInt("driver_type") : 0;
			}
		} catch (JSONException e) {
			// The error is only printed; the caller still gets the partly filled profile.
			e.printStackTrace();
		}	
	}
}
