/*
 * Wraps one private SharedPreferences file and offers typed getters and setters for login state,
 * tokens, server-sent layout, splash and language settings, and a saved address. Every setter
 * writes through the one shared Editor and then calls commit, so the write is synchronous and the
 * next getter sees it at once. Getters return defaults for keys that were never saved: 0 for most
 * flags, null for URLs and the bearer token, "-" for user id and token, and 20 for the location
 * update duration. Some values only make sense together, such as hl_in and hl_en, which both
 * getLanguage and isBilingual read.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import app.model.ItemModel;

public class AppPreferences {
    Context context;
    SharedPreferences prefs;
    /**
     * Created once in the constructor and shared by every setter; each setter ends with commit,
     * which flushes everything this editor holds.
     */
    SharedPreferences.Editor editor;
    int mode = Activity.MODE_PRIVATE;
    public AppPreferences(Context context){
        this.context = context;
        // Every instance built with this file name and MODE_PRIVATE reads the same stored data, so
        // a value saved through one AppPreferences is seen by another.
        prefs = context.getSharedPreferences("customjj", mode);
        editor = prefs.edit();
    }
    public String getUrlForgotPassword(){return prefs.getString("url_forgot_password",null);}
    public String getUrlPrivacy(){return prefs.getString("url_privacy",null);}
    public String getUrlTerm(){return prefs.getString("url_term",null);}

    /**
     * Returns "-" rather than null when no token is saved; the request classes put this value
     * straight into their parameters.
     */
    public String getUserToken(){return prefs.getString("userToken","-");}
    public String getUserId(){return prefs.getString("userId","-");}
    public int getWhiteLabelFlag(){return prefs.getInt("white_label_flag",0);}
    /**
     * True only when both flags are stored as exactly 1; with the default of 0, a fresh install
     * reports false.
     */
    public boolean isBilingual(){return prefs.getInt("hl_in",0)==1 && prefs.getInt("hl_en",0)==1;}

    public boolean isLoggedIn(){
        return prefs.getBoolean("isLoggedIn", false);
    }
    /**
     * Clears the login flag and both tokens in one commit; putString with null removes a key, so
     * getUserToken then falls back to "-" and getBearerToken to null.
     */
    public void logout(){

        editor.putBoolean("isLoggedIn", false);
        editor.putString("userToken", null);
        editor.putString("bearerToken", null);
        editor.commit();


    }
    public int getAllowSendFile(){return prefs.getInt("allow_send_file",0);}
    public void setUpdateLocationDuration(int updateLocationDuration) {
        editor.putInt("update_location_duration",updateLocationDuration);
        editor.commit();
    }
    public void saveLayoutColors(int color,int colorCustom,int colorCustomFlag,boolean premium,int colorFont,int colorIcon) {
        editor.putInt("layout_color", color);
        editor.putInt("layout_color_custom", colorCustom);
        editor.putInt("layout_color_custom_flag", colorCustomFlag);
        editor.putBoolean("layout_premium_flag", premium);
        editor.putInt("layout_color_font", colorFont);
        editor.putInt("layout_color_icon", colorIcon);
        editor.commit();
    }
    public void saveSplash(int splashFlag, int splashColor, String splashLogo, int splashType) {
        editor.putInt("splash_flag", splashFlag);
        editor.putInt("splash_color", splashColor);
        editor.putString("splash_logo", splashLogo);
        editor.putInt("splash_type", splashType);
        editor.commit();
    }
    /**
     * Fills the given model in place instead of returning a new one; when no address was saved,
     * ids come back as -1 and names as empty strings.
     */
    public void loadAddress(ItemModel obj) {
        int province = prefs.getInt("province", -1);
        int city = prefs.getInt("city", -1);
        int district = prefs.getInt("district", -1);
        String province_name = prefs.getString("province_name", "");
        String city_name = prefs.getString("city_name", "");
        String district_name = prefs.getString("district_name", "");
        obj.province = province;
        obj.city = city;
        obj.district = district;
        obj.provinceName = province_name;
        obj.cityName = city_name;
        obj.districtName = district_name;
    }
    public void setAppViewResponse(String strResponse) {
        editor.putString("app_view_response", strResponse);
        editor.commit();
    }
    public void saveHlDefault(String hlDefault, int hlIn, int hlEn) {
        editor.putString("hl_default", hlDefault);
        editor.putInt("hl_in", hlIn);
        editor.putInt("hl_en", hlEn);
        editor.commit();
    }
    public void setUpdateLocationActive(boolean updateLocationActive) {
        editor.putBoolean("update_location_active",updateLocationActive);
        editor.commit();
    }
    /**
     * Stores the whole settings block in one commit, so all these flags are replaced together; the
     * getters below read them back under the same keys.
     */
    public void saveSettings(boolean layoutSilver, boolean layoutGold, boolean layoutPlatinum, int whiteLabel, String urlPrivacy, String urlTerm, String urlForgotPassword, int driverHideMain, int partnerHideMain, int loginContact, String loginContactNumber, int allowSendFile, int hideShop, int hideDiscussion, int partnerAllFlag) {
        editor.putBoolean("layout_silver_flag", layoutSilver);
        editor.putBoolean("layout_gold_flag", layoutGold);
        editor.putBoolean("layout_platinum_flag", layoutPlatinum);
        editor.putInt("white_label_flag",whiteLabel);
        editor.putString("url_privacy", urlPrivacy);
        editor.putString("url_term", urlTerm);
        editor.putString("url_forgot_password", urlForgotPassword);
        editor.putInt("driver_hide_main_flag",driverHideMain);
        editor.putInt("partner_hide_main_flag",partnerHideMain);
        editor.putInt("login_contact_flag", loginContact);
        editor.putString("login_contact_number", loginContactNumber);
        editor.putInt("allow_send_file", allowSendFile);
        editor.putInt("hide_account_shopping", hideShop);
        editor.putInt("hide_account_discussion", hideDiscussion);
        editor.putInt("partner_all_flag",partnerAllFlag);
        editor.commit();
    }
    public String getAppViewResponse() {
        // The default is JSON text with error set to true, so a caller that parses it before any
        // response was saved gets an error object, not null.
        return prefs.getString("app_view_response", "{error:true}");
    }
    public void saveAddress(ItemModel obj) {
        editor.putInt("province", obj.province);
        editor.putInt("city", obj.city);
        editor.putInt("district", obj.district);
        editor.putString("province_name", obj.provinceName);
        editor.putString("city_name", obj.cityName);
        editor.putString("district_name", obj.districtName);
        editor.commit();
    }
    public void setBearerToken(String bearerToken) {
        editor.putString("bearerToken", bearerToken);
        editor.commit();
    }
    public String getBearerToken(){return prefs.getString("bearerToken",null);}
    public void setDriverNotificationUri(String uri) {
        editor.putString("driver_notification_uri", uri);
        editor.commit();
    }
    public int getDriverHideMainFlag() {return prefs.getInt("driver_hide_main_flag",0);}
    public void setLanguage(String lang) {
        editor.putString("language", lang);
        editor.commit();
    }
    public String getDriverNotificationUri(){return prefs.getString("driver_notification_uri",null);}

    /**
     * Counterpart of logout: sets the login flag and the user token together; the bearer token is
     * stored separately through setBearerToken.
     */
    public void saveLogin(String token){
        editor.putBoolean("isLoggedIn", true);
        editor.putString("userToken", token);
        editor.commit();
    }
    public int getHideAccountDiscussion() {return prefs.getInt("hide_account_discussion", 0);}
    public int getHideAccountShopping() {
        return prefs.getInt("hide_account_shopping", 0);
    }
    /**
     * Picks the saved choice, else hl_default, else "in", and keeps it only while its own flag is
     * 1; otherwise it switches to the other language if that flag is 1. Here the flags default to
     * 1, unlike in isBilingual, so both count as enabled before saveHlDefault runs. Example: "en"
     * with hl_en 0 and hl_in 1 gives "in"; with both flags 0, or with any other code such as "fr",
     * the final return gives "in".
     */
    public String getLanguage(){
        final String defaultLanguage = prefs.getString("hl_default", "in");
        String pref = prefs.getString("language", defaultLanguage);
        if (pref != null) {
            if (pref.equals("en")) {

                if (prefs.getInt("hl_en", 1) == 1) {
                    return pref;
                }
                if (prefs.getInt("hl_in", 1) == 1) {
                    return "in";
                }
            }
            if (pref.equals("in")) {

                if (prefs.getInt("hl_in", 1) == 1) {
                    return pref;
                }
                if (prefs.getInt("hl_en", 1) == 1) {
                    return "en";
                }
            }
        }
        return "in";
    }
    public int getLayoutColor() {return prefs.getInt("layout_color", 0);}

    public int getLayoutColorCustom() {return prefs.getInt("layout_color_custom", 0);}
    public int getLayoutColorCustomFlag() {return prefs.getInt("layout_color_custom_flag", 0);}
    /**
     * Font colour is white when saveLayoutColors has never run.
     */
    public int getLayoutColorFont() {return prefs.getInt("layout_color_font", Color.WHITE);}
    /**
     * Icon colouring needs both the premium flag and layout_color_icon stored as exactly 1.
     */
    public boolean isLayoutColorIconEnabled() { return isLayoutPremium() && prefs.getInt("layout_color_icon", 0) == 1; }
    public boolean isLayoutGold(){return prefs.getBoolean("layout_gold_flag", false);}
    public boolean isLayoutPlatinum(){return prefs.getBoolean("layout_platinum_flag", false);}
    public boolean isLayoutPremium(){return prefs.getBoolean("layout_premium_flag", false);}
    public int getLoginContactFlag(){return prefs.getInt("login_contact_flag", 0);}
    public String getLoginContactNumber(){return prefs.getString("login_contact_number", null);}
    public int getPartnerAllFlag(){return prefs.getInt("partner_all_flag", 0);}
    public int getPartnerHideMainFlag() {return prefs.getInt("partner_hide_main_flag",0);}

    public int getSplashColor() {return prefs.getInt("splash_color", 0);}
    public int getSplashFlag() {return prefs.getInt("splash_flag", 0);}
    public String getSplashLogo() {return prefs.getString("splash_logo", "");}
    public int getSplashType() {return prefs.getInt("splash_type", 0);}
    public boolean isUpdateLocationActive() {return prefs.getBoolean("update_location_active",false);}
    /**
     * Defaults to 20 when setUpdateLocationDuration has never been called.
     */
    public int getUpdateLocationDuration() {return prefs.getInt("update_location_duration",20);}
}
