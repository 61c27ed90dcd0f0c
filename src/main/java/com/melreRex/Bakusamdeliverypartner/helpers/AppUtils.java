/*
 * Holds the app-wide string constants and the stateless helpers built on them. Colours come from
 * AppPreferences on each call, and the accent colour is derived from the primary one. openContact
 * dispatches on a contact's numeric type, either to platform intents, to the app's screens, or to
 * a profile request sent through AppController's queue. The token and partner-status helpers also
 * just build one request and queue it. The only mutable shared state is the static userProfile
 * field.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.request.RequestOptions;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.act.AccountSettingAct;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.act.app.SearchAct;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.act.item.itdca;
import com.melreRex.Bakusamdeliverypartner.act.item.itdcaaac;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.admin.info.AdminInfoFragment;
import app.base.main.model.AdminType;
import app.model.ContactItem;
import app.model.UserProfile;
import app.search.SearchProductFragment;

/**
 * Shared constants (keys, extras, actions, URLs) and helpers of the whole app. Every URL is built
 * from BASE_URL, the one address of the server.
 */
public class AppUtils {
    /**
     * getTag returns this single tag, so every class that logs through AppUtils.getTag shares one
     * log filter.
     */
    private static final String TAG = "app_utils";

    // log labels
    public static final String LOG_ERROR = "error";
    /**
     * Fills the second bracket of the "[request][label] body" log lines, as
     * PartnerInfoResponseListener writes them.
     */
    public static final String LOG_RESPONSE = "response";

    // answer keys
    public static final String KEY_ERROR = "error";
    /**
     * KEY_ERROR has the same text as LOG_ERROR but serves a different role, so changing one must
     * not change the other.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ERROR_MESSAGE = "error_message";
    public static final String KEY_SUCCESS_MESSAGE = "success_message";
    public static final String KEY_DATA = "data";

    // form keys
    public static final String KEY_TOKEN = "token";
    /**
     * These are used as POST parameter names, so renaming one changes what the server receives.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_APP_VIEW_UID = "app_view_uid";
    public static final String KEY_APP_TYPE = "app_type";
    public static final String KEY_USER_ID = "user_id";

    // server
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    /**
     * Every endpoint below is API_URL plus a path, which relies on BASE_URL ending in a slash;
     * URL_VIEW_APP, for example, resolves to BASE_URL followed by "api/view_app".
     */
    public static final String API_URL = BASE_URL + "api/";
    public static final String URL_VIEW_APP = API_URL + "view_app";
    public static final String URL_CHECK_REVIEW = API_URL + "check_review";
    public static final String URL_CHECK_NOTIFICATION = API_URL + "check_notification";
    public static final String URL_UPDATE_DRIVER_LOCATION = API_URL + "update_account_driver_location";
    public static final String URL_ACCESS_TOKEN = API_URL + "access_token";
    public static final String URL_LOAD_ACCOUNT_PROFILE = API_URL + "load_account_profile";
    public static final String URL_UPDATE_ACCOUNT_PARTNER = API_URL + "update_account_partner";
    public static final String URL_LOAD_ACCOUNT_PARTNER = API_URL + "load_account_partner";
    public static final String URL_LOAD_ACCOUNT_DRIVER = API_URL + "load_account_driver";
    public static final String URL_UPDATE_ACCOUNT_DRIVER = API_URL + "update_account_driver";
    public static final String URL_REFRESH_TOKEN = API_URL + "refresh_token";
    public static final String URL_GET_MESSAGES = API_URL + "get_messages";
    public static final String URL_UPLOAD_IMAGE = API_URL + "upload_image";
    public static final String URL_REMOVE_MESSAGE = API_URL + "remove_message";
    public static final String URL_GET_CONVERSATIONS = API_URL + "get_conversations";
    public static final String URL_REMOVE_CONVERSATION = API_URL + "remove_conversation";
    public static final String URL_OPEN_ORDER = API_URL + "open_order";
    public static final String URL_GIVE_COMPLAIN = API_URL + "give_complain";
    public static final String URL_GIVE_REVIEW = API_URL + "give_review";
    public static final String URL_VIEW_ITEM = API_URL + "view_item";
    public static final String URL_VIEW_MY_LIST = API_URL + "view_my_list";
    public static final String URL_CREATE_MY_LIST = API_URL + "create_my_list";
    public static final String URL_UPDATE_MY_LIST = API_URL + "update_my_list";
    public static final String URL_LOAD_LIST = API_URL + "load_list";
    public static final String URL_SEARCH_PRODUCT = API_URL + "load_search_product";
    public static final String URL_VIEW_ACCOUNT_SALES = API_URL + "view_account_sales";
    public static final String URL_BALANCE_REPORT = API_URL + "view_my_app_balance_report";
    public static final String URL_TRANSACTIONS = API_URL + "view_my_app_balance_report_transaction";
    public static final String URL_VIEW_ACCOUNT_BALANCE = API_URL + "view_account_balance";
    public static final String URL_UPLOAD_BROADCAST_IMAGE = API_URL + "upload_broadcast_image";
    public static final String URL_UPDATE_BROADCAST = API_URL + "update_broadcast";

    // image bases: a path is appended
    public static final String IMAGE_URL = BASE_URL + "images/";
    /**
     * Each image base nests under IMAGE_URL; ITEM_IMAGE_URL is BASE_URL followed by
     * "images/item/", and a file name goes after it.
     */
    public static final String ITEM_IMAGE_URL = IMAGE_URL + "item/";
    public static final String BANNER_IMAGE_URL = IMAGE_URL + "banner/";
    public static final String REVIEW_IMAGE_URL = IMAGE_URL + "review/";
    public static final String USER_IMAGE_URL = IMAGE_URL + "user/";
    public static final String STORE_IMAGE_URL = IMAGE_URL + "store/";

    // links inside web pages that the app handles itself
    public static final String LINK_URL = BASE_URL + "link/";
    /**
     * itemLinkPrefix and pageLinkPrefix end in a slash, so whatever follows them forms a separate
     * path segment.
     */
    public static final String itemLinkPrefix = LINK_URL + "item/";
    public static final String pageLinkPrefix = LINK_URL + "page/";
    public static final String actionLinkPrefix = LINK_URL + "action/";
    public static final String defaultActionLink = actionLinkPrefix + "message";
    public static final String topupActionLink = actionLinkPrefix + "topup";
    public static final String withdrawActionLink = actionLinkPrefix + "withdraw";
    public static final String nearMeActionLink = actionLinkPrefix + "nearme";
    public static final String cartActionLink = actionLinkPrefix + "cart";
    public static final String accountActionLink = actionLinkPrefix + "account";
    /**
     * Unlike the action links around it, this one has no fixed end: its name marks it as a prefix.
     */
    public static final String searchActionLinkPrefix = actionLinkPrefix + "search";
    public static final String driverActionLink = actionLinkPrefix + "driver";
    public static final String partnerActionLink = actionLinkPrefix + "partner";

    // intent extras
    public static final String EXTRA_VIEW_UID = "view_uid";
    public static final String EXTRA_CLOSE_ON_DONE = "close_on_done";
    public static final String EXTRA_CODENAME = "codename";
    public static final String EXTRA_LIST_ID = "list_id";
    public static final String EXTRA_PARENT_VIEW_UID = "parent_view_uid";
    public static final String EXTRA_COMPONENT_UID = "component_uid";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LIST_NAME = "list_name";
    public static final String EXTRA_LIST_DESCRIPTION = "list_description";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String EXTRA_CONVERSATION_TYPE = "conversation_type";
    public static final String EXTRA_SENDER_ID = "sender_id";
    /**
     * Same text as KEY_USER_ID, but this one names an Intent extra, not a form field.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SENDER_TYPE = "sender_type";
    public static final String EXTRA_MESSAGE_ID = "message_id";

    // broadcast actions
    public static final String ACTION_REFRESH_MESSAGES = "com.melreRex.Bakusamdeliverypartner.REFRESH_MESSAGES";
    /**
     * FirebaseMessagingService broadcasts ACTION_REFRESH_ORDER for a push whose data type is
     * "order" and ACTION_REFRESH_MESSAGES for any other push.
     */
    public static final String ACTION_REFRESH_ORDER = "com.melreRex.Bakusamdeliverypartner.REFRESH_ORDER";

    // request codes
    public static final int REQUEST_CODE_REFRESH = 31;
    /**
     * The two codes differ, so a returned result can be matched to the request that started it.
     */
    public static final int REQUEST_CONVERSATION = 32;

    /**
     * The profile that load_account_profile last returned.
     */
    public static UserProfile userProfile;

    /**
     * The search tabs, one per search code of the server's search endpoint.
     */
    public enum TabType {
        /**
         * PRODUCTS passes search code 1 and SERVICES passes 2 to
         * SearchProductFragment.newInstance.
         */
        PRODUCTS(1, R.string.search_tab_products),
        SERVICES(2, R.string.search_tab_services);

        /**
         * The value handed to SearchProductFragment.newInstance by getFragment.
         */
        public final int searchCode;
        /**
         * A string resource id, not text; it has to be resolved with getString before it is shown.
         */
        public final int title;

        TabType(int searchCode, int title) {
            this.searchCode = searchCode;
            this.title = title;
        }

        /**
         * Returns a new fragment on each call rather than a shared one.
         */
        public Fragment getFragment() {
            return SearchProductFragment.newInstance(searchCode);
        }
    }

    /**
     * Every caller gets the same "app_utils" tag.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Returns false when there is no connectivity service or no active network. A true result only
     * reports a link, not that the server can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isValidUrl(String url) {
        // Null is rejected before matching; Patterns.WEB_URL also accepts an address without a
        // scheme, such as "example.com".
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Whole numbers only, so that a true answer is always safe for Integer.parseInt.
     */
    public static boolean isNumeric(String value) {
        // Allows at most nine digits and an optional minus sign, so the largest accepted value,
        // 999999999, fits in an int; "1.5", "+3", " 7" and "" all fail.
        return value != null && value.matches("-?\\d{1,9}");
    }

    /**
     * The server's custom colour when its flag is set, otherwise the app's own primary colour.
     */
    public static int getPrimaryColor(Context context) {
        // Preferences are read on every call, so a changed colour applies to the next view styled.
        // The custom colour wins only when the flag is exactly 1.
        AppPreferences prefs = new AppPreferences(context);
        if (prefs.getLayoutColorCustomFlag() == 1) {
            return prefs.getLayoutColorCustom();
        }
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public static int getDarkerColor(int color) {
        // Converts to HSV so that only brightness changes while hue and saturation stay the same.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Brightness drops to 80%, so a value of 1.0 becomes 0.8 and black stays black.
        hsv[2] *= 0.8f;
        // Passes the original alpha back, so a translucent colour stays translucent.
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static int getAccentColor(Context context) {
        // Always a shade darker than the primary colour, custom or not.
        return getDarkerColor(getPrimaryColor(context));
    }

    public static int getToolbarColor(Context context) {
        // The toolbar uses the same colour as the primary colour.
        return getPrimaryColor(context);
    }

    private static int getFontColor(Context context) {
        // The font colour comes only from preferences; there is no fallback to a resource as
        // getPrimaryColor has.
        return new AppPreferences(context).getLayoutColorFont();
    }

    public static void styleToolbar(Activity activity, Toolbar toolbar) {
        toolbar.setBackgroundColor(getToolbarColor(activity));
        // getNavigationIcon is null when no icon is set, so the tint is applied only when an icon
        // exists.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(getFontColor(activity));
        }
    }

    public static void styleToolbarTitle(Activity activity, TextView title) {
        title.setTextColor(getFontColor(activity));
        // Only an empty title is replaced by the activity's title, so a title set earlier is kept.
        if (title.getText().length() == 0) {
            title.setText(activity.getTitle());
        }
    }

    public static void applyThemeTextColor(Context context, TextView view) {
        view.setTextColor(getPrimaryColor(context));
    }

    public static void applyThemeBackground(Context context, View view) {
        view.setBackgroundColor(getPrimaryColor(context));
    }

    /**
     * The theme colour as the text colour of a TextView, as the background of any other view.
     */
    public static void applyThemeColor(Context context, View view) {
        // Button and EditText subclass TextView, so they get a text colour here, not a background.
        if (view instanceof TextView) {
            applyThemeTextColor(context, (TextView) view);
        } else {
            applyThemeBackground(context, view);
        }
    }

    public static void applyCtaTextStyle(Context context, TextView view) {
        // Call-to-action text uses the same font colour as the toolbar title and icon.
        view.setTextColor(getFontColor(context));
    }

    public static void applyPriceStyle(Context context, TextView view) {
        view.setTextColor(getAccentColor(context));
        // Passing the current typeface keeps its family and adds bold on top of it.
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }

    public static void applyButtonStyle(Context context, Button button) {
        // A null button is skipped, so callers may pass a view that a layout does not have.
        if (button != null) {
            button.setTextColor(getPrimaryColor(context));
        }
    }

    public static RequestOptions getImageOptions() {
        // Each helper returns a new RequestOptions, so a caller can add options without affecting
        // another caller's load.
        return new RequestOptions().centerCrop();
    }

    public static RequestOptions avatarOptions() {
        return new RequestOptions().circleCrop();
    }

    public static RequestOptions reviewImageOptions() {
        return new RequestOptions().fitCenter();
    }

    /**
     * The opacity is a percentage; anything else leaves the image opaque.
     */
    public static int getImageAlpha(String opacity) {
        if (!isNumeric(opacity)) {
            // A null or non-numeric opacity leaves the image fully opaque.
            return 255;
        }
        // Clamped to 0..100 first, so "150" gives 255 and "-20" gives 0.
        int percent = Math.max(0, Math.min(100, Integer.parseInt(opacity)));
        // Multiplying before dividing keeps integer precision: 50 gives 50*255/100 = 127, whereas
        // 50/100*255 would give 0.
        return percent * 255 / 100;
    }

    /**
     * A short pulse that draws the eye to a view that has just appeared.
     */
    public static void animateView(Context context, View view) {
        // Grows to 115% around the view's own centre, because the pivots are 0.5 relative to
        // itself.
        Animation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(400);
        pulse.setRepeatMode(Animation.REVERSE);
        // One repeat in reverse mode plays the growth back, so the view is at normal size again
        // after 800 ms in total.
        pulse.setRepeatCount(1);
        view.startAnimation(pulse);
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss" time as a span relative to now; other text is shown as is.
     */
    public static CharSequence formatTime(String time) {
        try {
            // Locale.US keeps parsing independent of the device language. With no zone set, the
            // text is read in the device's default time zone. The formatter is created per call
            // because SimpleDateFormat keeps mutable state.
            long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
            // With a minute as the smallest unit, recent times are not given in seconds.
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (ParseException | NullPointerException e) {
            // Null makes parse throw NullPointerException, so null comes back unchanged. Text that
            // only begins with a valid date still parses, because parse reads a leading prefix.
            return time;
        }
    }

    /**
     * Five stars, as many filled as the rating rounds to.
     */
    public static void showRating(Activity activity, LinearLayout layout, float rating) {
        // Old stars are removed first, so repeated calls on the same layout do not add more.
        layout.removeAllViews();
        // Halves round up: 3.5 fills four stars and 3.49 fills three. A rating above 5 fills all
        // five, and a negative one fills none.
        int filled = Math.round(rating);
        for (int i = 0; i < 5; i++) {
            TextView star = new TextView(activity);
            // A filled star is drawn for each index below filled, an empty star for the rest.
            star.setText(i < filled ? "\u2605" : "\u2606");
            star.setTextColor(getAccentColor(activity));
            layout.addView(star);
        }
    }

    /**
     * Scales the bitmap down to fit within the bounds, keeping its ratio; a smaller one is kept.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio makes the image fit both bounds: a 2000x1000 bitmap in 1000x1000 gets
        // scale 0.5 and becomes 1000x500.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            // A bitmap that already fits comes back as the same instance, not a copy.
            return bitmap;
        }
        // Each side is kept at one pixel or more, because createScaledBitmap rejects a zero size;
        // the true flag asks for filtered, smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Base64 of the bitmap, as PNG for a "png" extension and as JPEG otherwise.
     */
    public static String encodeBitmap(Bitmap bitmap, String extension) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Any extension other than "png" in any letter case gives JPEG, null included; calling
        // equalsIgnoreCase on the literal keeps null from throwing.
        boolean png = "png".equalsIgnoreCase(extension);
        // Quality 90 only affects JPEG, since PNG is lossless and ignores it.
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        // NO_WRAP leaves out line breaks, giving one continuous string.
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    public static DialogInterface.OnShowListener createDialogShowListener(Context context, AlertDialog dialog) {
        // Builds a new listener for each dialog, bound to that dialog.
        return new DialogShowListener(context, dialog);
    }

    /**
     * The cart summary bar takes the app's colour; it stays hidden while the cart is empty.
     */
    public static void setupCartSummary(Context context, RelativeLayout layout) {
        layout.setBackgroundColor(getPrimaryColor(context));
        // GONE also takes the bar out of the layout, so it uses no space while hidden.
        layout.setVisibility(View.GONE);
    }

    public static boolean hasStoragePermission(Context context) {
        // From Android 10 (Q) on this returns true without a check; earlier versions need
        // WRITE_EXTERNAL_STORAGE granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs a contact's action by its type: 0-7 hand the value to the platform, 8, 9, 16 and 17
     * load the account profile first, 10-15 open the app's own screens.
     */
    public static void openContact(Context context, ContactItem contact, AppPreferences prefs, StringRequest request, UserProfile profile) {
        // A null value becomes empty, so no URI or extra ever contains the text "null".
        String value = contact.value != null ? contact.value : "";
        switch (contact.type) {
            case 0:
                startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + value)));
                break;
            case 1:
                startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/ti/p/" + value)));
                break;
            case 2:
                startIntent(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
                break;
            case 3:
                startIntent(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value)));
                break;
            case 4:
                startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + value)));
                break;
            case 5:
                startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + value)));
                break;
            case 6:
                startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + value)));
                break;
            case 7:
                // Type 7 treats the value as a complete URI with no prefix added.
                startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
                break;
            case 8:
            case 9:
            case 16:
            case 17:
                // The listener gets the contact and the caller's request, so the action goes on
                // once the profile arrives; offline, nothing is sent.
                if (isNetworkAvailable(context)) {
                    StringRequest profileRequest = new AppViewUidRequest(Request.Method.POST, URL_LOAD_ACCOUNT_PROFILE,
                            new ProfileResponseListener(contact, request, prefs, context), new ProfileErrorListener(), prefs, context);
                    AppController.getInstance().addToRequestQueue(profileRequest, "load_account_profile");
                } else {
                    Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                // The admin area lives in the app view's container; only drivers and partners have tabs there.
                if (context instanceof AppViewActivity && (((AppViewActivity) context).getApp().adminStatus == AdminType.USER_DRIVER
                        || ((AppViewActivity) context).getApp().adminStatus == AdminType.USER_PARTNER)) {
                    ((AppViewActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, new AdminInfoFragment())
                            .addToBackStack(AdminInfoFragment.class.getName())
                            .commit();
                }
                break;
            case 11:
                // Types 11 to 13 pass the value as the view uid extra, type 15 passes it as the
                // search query, and type 14 ignores it.
                startIntent(context, new Intent(context, ItmVActivity.class).putExtra(EXTRA_VIEW_UID, value));
                break;
            case 12:
                startIntent(context, new Intent(context, itdcaaac.class).putExtra(EXTRA_VIEW_UID, value));
                break;
            case 13:
                startIntent(context, new Intent(context, itdca.class).putExtra(EXTRA_VIEW_UID, value));
                break;
            case 14:
                startIntent(context, new Intent(context, AccountSettingAct.class));
                break;
            case 15:
                startIntent(context, new Intent(context, SearchAct.class).putExtra(EXTRA_QUERY, value));
                break;
            // Unknown types do nothing.
            default:
                break;
        }
    }

    /**
     * Every platform and in-app launch of openContact goes through here.
     */
    private static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, String.format("[%s][%s] %s", "open_contact", LOG_ERROR, e.getMessage()));
        }
    }

    /**
     * Exchanges the user token for a bearer token, which the REST endpoints take.
     */
    public static void refreshBearerToken(Activity activity, AppPreferences prefs, StringRequest request, String tag, boolean finishOnSuccess) {
        // The success listener gets the tag, preferences, finishOnSuccess and the activity, while
        // the error listener gets only the tag.
        StringRequest tokenRequest = new AccessTokenRequest(Request.Method.POST, URL_ACCESS_TOKEN,
                new BearerTokenResponseListener(tag, prefs, finishOnSuccess, activity), new BearerTokenErrorListener(tag), prefs);
        // The queue tag is fixed, while the caller's tag goes to the listeners.
        AppController.getInstance().addToRequestQueue(tokenRequest, "load_bearer_token");
    }

    /**
     * Sends the partner status chosen by the user.
     */
    public static void sendRequest(Context context, AppPreferences prefs, StringRequest request, int status) {
        // The chosen status travels inside PartnerStatusRequest; the outcome goes to
        // UpdateAccountResponseListener or UpdateAccountErrorListener.
        StringRequest statusRequest = new PartnerStatusRequest(Request.Method.POST, URL_UPDATE_ACCOUNT_PARTNER,
                new UpdateAccountResponseListener(context), new UpdateAccountErrorListener(), prefs, status, context);
        // Queued through AppController, which also sets the default timeout policy.
        AppController.getInstance().addToRequestQueue(statusRequest, "update_account_partner");
    }
}
