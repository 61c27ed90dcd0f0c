/*
 * Builds an App from a JSON object, where the int passed to the constructor picks which keys are
 * read. Types 0, 5 and 6 read only view_uid, name and icon. Types 1 to 4 fill store, listing,
 * template and contact/order details. Type 7 fills the full runtime configuration, and type 17 a
 * small styling subset. Fields the chosen type does not read keep their Java defaults or field
 * initializers. parseApps turns a JSON array into a list using type 6, and JSONException is
 * printed rather than thrown, so a bad key yields a partly filled object instead of an error.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App {
	// data
	public String codename;
	/**
	 * Read by every handled type except 17.
	 */
	public String viewUid;
	/**
	 * Filled only by types 1 to 4.
	 */
	public String uniqueId;
	public String name;
	public String icon;

	// array
	public ArrayList<AppViewItem> components;
	/**
	 * Filled only by type 7, from its required slider array. It stays null for every other type,
	 * and also for type 7 when an earlier required key fails.
	 */
	public ArrayList<BannerSlide> sliders;
	
	// flag
	public boolean premiumFlag;

	// extra
	public int isWeb;
	public int playstoreFlag;
	public String web;
	public String email;
	public String phone;
	public int ackContent;
	public int ackUsExportLaws;
	public String demoWeb;
	public String packageName;
	public String domainName;
	public String domainSuffix;
	public String description;
	public String shortDescription;
	public int category;
	public int layout;
	public int header;
	public int colorCustom;
	public int colorCustomFlag;
	public int colorChangeFlag;
	public int navigation;
	public int templateType;
	public int templateStyle;
	/**
	 * The constructor never assigns this or defaultTemplateIndex, so both stay -1 until other code
	 * sets them.
	 */
	public int defaultNavIndex = -1;
	public int defaultTemplateIndex = -1;
	public String featureGraphic;
	public String screenshot1;
	public String screenshot2;
	public int generateFlag;
	public boolean silverFlag;
	public boolean goldFlag;
	public boolean platinumFlag;
	public int admobFlag;
	public String admobAppId;
	public int admobBannerFlag;
	public String admobAdUnitId;
	public int admobInterstitialFlag;
	public String admobInterstitialAdUnitId;
	/**
	 * Type 7 falls back to 1 when the key is absent; other types leave it 0.
	 */
	public int admobInterstitialDelay;
	public int splashFlag;
	public int splashColor;
	public String splashLogo;
	public int splashType;
	public int searchBox;
	public int numList;
	/**
	 * Types 7 and 17 use -1 when the key is absent, unlike most int options here, which fall back
	 * to 0. Other types leave it 0.
	 */
	public int colorFont;
	/**
	 * Becomes 5 when absent, but stays 0 if type 7 stops before reaching it, for example when the
	 * slider array is missing.
	 */
	public int sliderInterval;
	public int hideLogin;
	public String searchHint;
	public int colorIcon;
	public int hideMessage;
	public int hideNearMe;
	public int hideAccountShopping;
	public int hideAccountDiscussion;
	public int directUserReview;
	public int needUserArea;
	public int driverFlag;
	public int driverStatus;
	public int driverType;
	public int whiteLabelFlag;
	public String urlPrivacy;
	public String urlTerm;
	public String urlForgotPassword;
	public int loginContactFlag;
	public String loginContactNumber;
	public int autoOrder;
	public int useQuantity;
	public int allowSendFile;
	public int borderType;
	public int colNum;
	public int fontType;
	public int driverHideMainFlag;
	public int partnerHideMainFlag;
	public int partnerFlag;
	public int partnerAllFlag;
	public int partnerStatus;
	public int adminStatus;
	public String headerLogo;
	public String hlDefault;
	public int hlIn;
	public int hlEn;
	public int balanceShowHeaderFlag;
	public int balanceTotal;
	public int balanceCustomerFlag;
	public String currency;
	public int popupFlag;
	public String popupImage;
	public String popupValue;
	/**
	 * Set only by type 3: true when the parsed template component list is empty, otherwise false.
	 */
	public boolean hasNoComponents;
	public int componentCount;
	public int useExpedition;
	public int orderTypeId;
	/**
	 * Only type 7 can make this true; every other type keeps the initializer's false.
	 */
	public boolean purchasable = false;
	
	
	/**
	 * One try wraps every branch, so a required read (getInt, getJSONArray) that throws ends
	 * parsing at that key. Fields already assigned keep their values and later ones keep defaults.
	 * For example, type 1 without playstore_flag has uniqueId through domainSuffix set, and every
	 * later field stays null or 0. Optional keys are guarded by isNull, which is true for a
	 * missing key or JSON null. A type outside 0 to 7 and 17 leaves the whole object at defaults.
	 */
	public App(JSONObject jsonObject, int type) {
		try {
			// Types 0, 5 and 6 read the same three keys, so they produce the same kind of object.
			if (type == 0) {
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
			} else if (type == 1) {
				// Store listing data: the int keys is_web, playstore_flag, generate_flag,
				// ack_content and ack_us_export_laws are required, while the string keys may be
				// absent.
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
				// is_web is required; a missing or non-numeric value throws and skips every later
				// key of type 1.
				isWeb = jsonObject.getInt("is_web");
				domainName = !jsonObject.isNull("domain_name") ? jsonObject.getString("domain_name") : null;
				domainSuffix = !jsonObject.isNull("domain_suffix") ? jsonObject.getString("domain_suffix") : null;
				playstoreFlag = jsonObject.getInt("playstore_flag");
				generateFlag = jsonObject.getInt("generate_flag");
				demoWeb = !jsonObject.isNull("demo_web") ? jsonObject.getString("demo_web") : null;
				codename = !jsonObject.isNull("codename") ? jsonObject.getString("codename") : null;
				packageName = !jsonObject.isNull("package_name") ? jsonObject.getString("package_name") : null;
				ackContent = jsonObject.getInt("ack_content");
				ackUsExportLaws = jsonObject.getInt("ack_us_export_laws");
				featureGraphic = !jsonObject.isNull("feature_graphic") ? jsonObject.getString("feature_graphic") : null;
				screenshot1 = !jsonObject.isNull("screenshot_1") ? jsonObject.getString("screenshot_1") : null;
				screenshot2 = !jsonObject.isNull("screenshot_2") ? jsonObject.getString("screenshot_2") : null;
			} else if (type == 2) {
				// Listing text: category is required, so if it fails, shortDescription and
				// description stay null.
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				codename = !jsonObject.isNull("codename") ? jsonObject.getString("codename") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
				// getInt throws on a missing key, unlike the isNull-guarded string reads around
				// it.
				category = jsonObject.getInt("category");
				shortDescription = !jsonObject.isNull("short_description") ? jsonObject.getString("short_description") : null;
				description = !jsonObject.isNull("description") ? jsonObject.getString("description") : null;
			} else if (type == 3) {
				// Template data: layout, header, navigation, template and the components array are
				// all required.
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
				layout = jsonObject.getInt("layout");
				header = jsonObject.getInt("header");
				navigation = jsonObject.getInt("navigation");
				templateType = jsonObject.getInt("template");
				templateStyle = jsonObject.getInt("template");
				colorChangeFlag = jsonObject.getInt("color_change_flag");
				// A missing components array throws here, leaving components null and
				// hasNoComponents at its default false.
				components = AppViewItem.parseTemplateComponents(jsonObject.getJSONArray("components"));	
				// Only the empty case sets componentCount, to 0.
				if (components.size() == 0) {
					hasNoComponents = true;
					componentCount = 0;
				} else {
					hasNoComponents = false;
				}
			} else if (type == 4) {
				// Contact and order settings. The four order keys are required and read last, so a
				// failure among them keeps every field above.
				uniqueId = !jsonObject.isNull("unique_id") ? jsonObject.getString("unique_id") : null;
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				web = !jsonObject.isNull("web") ? jsonObject.getString("web") : null;
				email = !jsonObject.isNull("email") ? jsonObject.getString("email") : null;
				phone = !jsonObject.isNull("phone") ? jsonObject.getString("phone") : null;
				ackContent = jsonObject.getInt("ack_content");
				ackUsExportLaws = jsonObject.getInt("ack_us_export_laws");
				featureGraphic = !jsonObject.isNull("feature_graphic") ? jsonObject.getString("feature_graphic") : null;
				screenshot1 = !jsonObject.isNull("screenshot_1") ? jsonObject.getString("screenshot_1") : null;
				screenshot2 = !jsonObject.isNull("screenshot_2") ? jsonObject.getString("screenshot_2") : null;
				// auto_order, use_quantity, use_expedition and order_type_id must all be present;
				// each throws when missing.
				autoOrder = jsonObject.getInt("auto_order");
				useQuantity = jsonObject.getInt("use_quantity");	
				useExpedition = jsonObject.getInt("use_expedition");
				orderTypeId =  jsonObject.getInt("order_type_id");
			} else if (type == 5) {
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
			} else if (type == 6) {
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
			} else if (type == 7) {
				viewUid = !jsonObject.isNull("view_uid") ? jsonObject.getString("view_uid") : null;
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				icon = !jsonObject.isNull("icon") ? jsonObject.getString("icon") : null;
				// layout, header and navigation are required in type 7. A failure here leaves
				// components, the tier flags and every later option at defaults.
				layout = jsonObject.getInt("layout");
				header = jsonObject.getInt("header");	
				navigation = jsonObject.getInt("navigation");
				// Color keys are optional here and fall back to 0, whereas type 3 reads no color
				// key besides color_change_flag.
				colorCustom = !jsonObject.isNull("color_custom") ? jsonObject.getInt("color_custom") : 0;
				colorCustomFlag = !jsonObject.isNull("color_custom_flag") ? jsonObject.getInt("color_custom_flag") : 0;
				components = AppViewItem.parseComponents(jsonObject.getJSONArray("components"));
				// Each tier flag is true only for the exact value 1; 0, 2 or a missing key all
				// give false.
				if (!jsonObject.isNull("premium_flag") && jsonObject.getInt("premium_flag") == 1) {
					premiumFlag = true;
				} else {
					premiumFlag = false;
				}
				if (!jsonObject.isNull("silver_flag") && jsonObject.getInt("silver_flag") == 1) {
					silverFlag = true;
				} else {
					silverFlag = false;
				}
				if (!jsonObject.isNull("gold_flag") && jsonObject.getInt("gold_flag") == 1) {
					goldFlag = true;
				} else {
					goldFlag = false;
				}
				if (!jsonObject.isNull("platinum_flag") && jsonObject.getInt("platinum_flag") == 1) {
					platinumFlag = true;
				} else {
					platinumFlag = false;
				}
				// getBoolean accepts a JSON boolean or the string true or false. Any other value,
				// such as 1, throws and ends type 7 parsing here.
				if (!jsonObject.isNull("purchasable") && jsonObject.getBoolean("purchasable")) {
					purchasable = true;
				} else {
					purchasable = false;
				}
				admobFlag = !jsonObject.isNull("admob_flag") ? jsonObject.getInt("admob_flag") : 0;
				admobAppId = !jsonObject.isNull("admob_app_id") ? jsonObject.getString("admob_app_id") : null;
				admobBannerFlag = !jsonObject.isNull("admob_banner_flag") ? jsonObject.getInt("admob_banner_flag") : 0;
				admobAdUnitId = !jsonObject.isNull("admob_ad_unit_id") ? jsonObject.getString("admob_ad_unit_id") : null;
				admobInterstitialFlag = !jsonObject.isNull("admob_interstitial_flag") ? jsonObject.getInt("admob_interstitial_flag") : 0;
				admobInterstitialAdUnitId = !jsonObject.isNull("admob_interstitial_ad_unit_id") ? jsonObject.getString("admob_interstitial_ad_unit_id") : null;
				// Falls back to 1 when absent. A negative value passes through unchanged, since
				// only 0 is rewritten below.
				admobInterstitialDelay= !jsonObject.isNull("admob_interstitial_delay") ? jsonObject.getInt("admob_interstitial_delay") : 1;
				// 0 = same as 1
				if (admobInterstitialDelay == 0) {
					admobInterstitialDelay = 1;
				}
				splashFlag = !jsonObject.isNull("splash_flag") ? jsonObject.getInt("splash_flag") : 0;
				splashColor = !jsonObject.isNull("splash_color") ? jsonObject.getInt("splash_color") : 0;
				splashLogo = !jsonObject.isNull("splash_logo") ? jsonObject.getString("splash_logo") : null;
				splashType = !jsonObject.isNull("splash_type") ? jsonObject.getInt("splash_type") : 0;	
				searchBox = !jsonObject.isNull("search_box") ? jsonObject.getInt("search_box") : 0;
				numList = !jsonObject.isNull("num_list") ? jsonObject.getInt("num_list") : 0;
				colorFont = !jsonObject.isNull("color_font") ? jsonObject.getInt("color_font") : -1;
				// slider is required, unlike the keys around it. If it is missing, the throw skips
				// all later keys, so sliderInterval ends at 0 instead of 5, colNum at 0 instead of
				// 4, and hlDefault null instead of "in".
				sliders = BannerSlide.parseList(jsonObject.getJSONArray("slider"));
				sliderInterval = !jsonObject.isNull("slider_interval") ? jsonObject.getInt("slider_interval") : 5;
				hideLogin = !jsonObject.isNull("hide_login") ? jsonObject.getInt("hide_login") : 0;
				searchHint = !jsonObject.isNull("search_hint") ? jsonObject.getString("search_hint") : null;
				colorIcon = !jsonObject.isNull("color_icon") ? jsonObject.getInt("color_icon") : 0;
				hideMessage = !jsonObject.isNull("hide_message") ? jsonObject.getInt("hide_message") : 0;
				// Defaults to 1, unlike the neighbouring hide flags, which default to 0.
				hideNearMe = !jsonObject.isNull("hide_near_me") ? jsonObject.getInt("hide_near_me") : 1;
				hideAccountShopping = !jsonObject.isNull("hide_account_shopping") ? jsonObject.getInt("hide_account_shopping") : 0;
				hideAccountDiscussion = !jsonObject.isNull("hide_account_discussion") ? jsonObject.getInt("hide_account_discussion") : 0;
				driverFlag = !jsonObject.isNull("driver_flag") ? jsonObject.getInt("driver_flag") : 0;
				driverStatus = !jsonObject.isNull("driver_status") ? jsonObject.getInt("driver_status") : 0;
				driverType = !jsonObject.isNull("driver_type") ? jsonObject.getInt("driver_type") : 0;
				directUserReview = !jsonObject.isNull("direct_user_review") ? jsonObject.getInt("direct_user_review") : 0;
				needUserArea = !jsonObject.isNull("need_user_area") ? jsonObject.getInt("need_user_area") : 0;
				whiteLabelFlag = !jsonObject.isNull("white_label_flag") ? jsonObject.getInt("white_label_flag") : 0;
				urlPrivacy = !jsonObject.isNull("url_privacy") ? jsonObject.getString("url_privacy") : null;
				urlTerm = !jsonObject.isNull("url_term") ? jsonObject.getString("url_term") : null;
				urlForgotPassword = !jsonObject.isNull("url_forgot_password") ? jsonObject.getString("url_forgot_password") : null;
				driverHideMainFlag = !jsonObject.isNull("driver_hide_main_flag") ? jsonObject.getInt("driver_hide_main_flag") : 0;
				loginContactFlag = !jsonObject.isNull("login_contact_flag") ? jsonObject.getInt("login_contact_flag") : 0;
				loginContactNumber = !jsonObject.isNull("login_contact_number") ? jsonObject.getString("login_contact_number") : null;
				allowSendFile = !jsonObject.isNull("allow_send_file") ? jsonObject.getInt("allow_send_file") : 0;
				// borderType and fontType default to 1, and colNum to 4, when their keys are
				// absent.
				borderType = !jsonObject.isNull("border_type") ? jsonObject.getInt("border_type") : 1;
				colNum = !jsonObject.isNull("col_num") ? jsonObject.getInt("col_num") : 4;
				fontType = !jsonObject.isNull("font_type") ? jsonObject.getInt("font_type") : 1;
				partnerHideMainFlag = !jsonObject.isNull("partner_hide_main_flag") ? jsonObject.getInt("partner_hide_main_flag") : 0;
				partnerFlag = !jsonObject.isNull("partner_flag") ? jsonObject.getInt("partner_flag") : 0;
				partnerAllFlag = !jsonObject.isNull("partner_all_flag") ? jsonObject.getInt("partner_all_flag") : 0;
				partnerStatus = !jsonObject.isNull("partner_status") ? jsonObject.getInt("partner_status") : 0;
				adminStatus = !jsonObject.isNull("admin_status") ? jsonObject.getInt("admin_status") : 0;
				headerLogo = !jsonObject.isNull("header_logo") ? jsonObject.getString("header_logo") : null;
				// Falls back to "in", matching the hlIn default of 1 and hlEn default of 0.
				hlDefault = !jsonObject.isNull("hl_default") ? jsonObject.getString("hl_default") : "in";
				hlIn = !jsonObject.isNull("hl_in") ? jsonObject.getInt("hl_in") : 1;
				hlEn = !jsonObject.isNull("hl_en") ? jsonObject.getInt("hl_en") : 0;
				balanceShowHeaderFlag = !jsonObject.isNull("balance_show_header_flag") ? jsonObject.getInt("balance_show_header_flag") : 0;
				balanceTotal = !jsonObject.isNull("balance_total") ? jsonObject.getInt("balance_total") : 0;
				balanceCustomerFlag = !jsonObject.isNull("balance_customer_flag") ? jsonObject.getInt("balance_customer_flag") : 0;
				currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
				popupFlag = !jsonObject.isNull("popup_flag") ? jsonObject.getInt("popup_flag") : 0;
				popupImage = !jsonObject.isNull("popup_image") ? jsonObject.getString("popup_image") : null;
				popupValue = !jsonObject.isNull("popup_value") ? jsonObject.getString("popup_value") : null;	
			} else if (type == 17) {
				// Styling subset where every key is optional, so only a value of the wrong type
				// can throw. header defaults to 0 here, though types 3 and 7 require it.
				name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
				header = !jsonObject.isNull("header") ? jsonObject.getInt("header") : 0;
				if (!jsonObject.isNull("premium_flag") && jsonObject.getInt("premium_flag") == 1) {
					premiumFlag = true;
				} else {
					premiumFlag = false;
				}
				colorCustom = !jsonObject.isNull("color_custom") ? jsonObject.getInt("color_custom") : 0;
				colorCustomFlag = !jsonObject.isNull("color_custom_flag") ? jsonObject.getInt("color_custom_flag") : 0;
				colorFont = !jsonObject.isNull("color_font") ? jsonObject.getInt("color_font") : -1;
				allowSendFile = !jsonObject.isNull("allow_send_file") ? jsonObject.getInt("allow_send_file") : 0;
			}
		} catch (JSONException e) {
			// The error is only printed; the caller still receives the object with whatever was
			// parsed.
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds each App with type 6, so entries carry only view_uid, name and icon. An element that
	 * is not a JSON object throws in getJSONObject and is skipped. A malformed object still yields
	 * an App, because the constructor catches its own errors. The list keeps array order, and an
	 * empty array gives an empty list.
	 */
	public static ArrayList<App> parseApps(JSONArray appArray) {
		ArrayList<App> apps = new ArrayList<App>();
		for(int i = 0, size = appArray.length(); i < size; i++) {
			try {
				JSONObject jsonObject = appArray.getJSONObject(i);
				apps.add(new App(jsonObject, 6));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return apps;
	}
}
