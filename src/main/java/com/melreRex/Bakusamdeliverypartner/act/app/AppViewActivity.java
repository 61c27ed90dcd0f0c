/*
 * Loads the server's app view, or the cached copy when offline, parses it into an App, saves its
 * colours and settings, then builds the screen from it: toolbar, drawer lock, content fragment,
 * title and balance header. On a first load, not on reload, it also shows the popup and ad banner
 * and, for a logged-in user, sends the pending-order and review checks. A driver-location loop
 * runs on a main-thread Handler while the stored flag is on: each round asks for the last location
 * and reposts itself, onStart restarts it and onStop removes it. Package-visible fields and
 * helpers serve this package's request and listener classes.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationServices;

import app.core.main.activity.BaseActivity;
import app.model.App;
import app.model.AppViewItem;
import app.search.AppViewFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppConfig;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.helpers.AppViewFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's start and hub: shows the app view that the server sends (the cached one when offline)
 * and the extras it switches on: pending order, review check, driver location, popup, balance
 * header and ad banner.
 */
public class AppViewActivity extends BaseActivity
{
    private static final String TAG = "AppViewActivity";

    /**
     * Read by FileChooserChromeClient: whether web pages may pick files and take photos.
     */
    static boolean storageEnabled = AppConfig.ACCEPT_FILE_CHOOSER;
    static boolean cameraEnabled = AppConfig.ACCEPT_CAMERA_CAPTURE;

    AppPreferences preferences;
    String viewUid;
    StringRequest appViewRequest;
    /**
     * The app view; the popup and balance parts read its popup value, balance and currency.
     */
    App profile;
    AdView adView;
    View pendingOrderButton;
    /**
     * Answered and cleared in onActivityResult, so each chooser gets one result.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Used as the result when the chooser returns without a data URI.
     */
    String cameraPhotoPath;

    /**
     * Set only when the popup is built; hideImageLoader hides it.
     */
    private View popupLoader;
    /**
     * On the main looper, so each location round runs on the UI thread.
     */
    private final Handler locationHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable instance, so removeCallbacks can remove every queued round of it.
     */
    private final LocationUpdateRunnable locationUpdate = new LocationUpdateRunnable(this);

    /**
     * Lets the listener classes of this package log under the same tag.
     */
    static String getLogTag()
    {
        return TAG;
    }

    static String getAcceptedMimeType()
    {
        return AppConfig.FILE_MIME_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        AppUtils.styleToolbar(this, toolbar);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        pendingOrderButton = findViewById(R.id.pending_order);
        adView = findViewById(R.id.ad_view);

        // Preferences must exist before loadAppView, which reads the cache when offline and saves
        // settings on success.
        preferences = new AppPreferences(this);
        viewUid = getString(R.string.app_view_uid);
        // false marks a first load, so popup, ad banner and order checks run.
        loadAppView(false);
    }

    /**
     * Requests the app view; without network the last cached answer is shown instead.
     */
    private void loadAppView(boolean isRefresh)
    {
        if (AppUtils.isNetworkAvailable(this))
        {
            // isRefresh travels with the listener so the answer is handled the same way as on the
            // offline path.
            appViewRequest = new AppViewRequest(this, Request.Method.POST, AppUtils.URL_VIEW_APP, new AppViewResponseListener(this, isRefresh), new AppViewErrorListener(this));
            AppController.getInstance().addToRequestQueue(appViewRequest, "view_app");
        }
        else
        {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            // The cached answer runs through the same handler under the view_app tag.
            handleAppViewResponse(preferences.getAppViewResponse(), "view_app", isRefresh);
        }
    }

    public void reload()
    {
        // Reload skips the once-per-start extras.
        loadAppView(true);
    }

    void handleAppViewResponse(String response, String tag, boolean isRefresh)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            // An error answer (or the empty cache) leaves the screen as it is.
            if (json.optBoolean(AppUtils.KEY_ERROR))
            {
                String error = json.optString(AppUtils.KEY_MESSAGE, getString(R.string.app_view_load_error));
                Log.e(TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, error));
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                // Returning before profile is set keeps the previous App in place.
                return;
            }
            profile = new App(json, 7);
        }
        catch (JSONException ex)
        {
            Log.e(TAG, String.format("[%s][%s] %s", tag, AppUtils.LOG_ERROR, ex.getMessage()));
            // A parse failure also returns before anything is saved or drawn.
            return;
        }

        // Colours and settings are stored on every handled answer, the cached one included, before
        // the toolbar is restyled.
        preferences.saveLayoutColors(profile.colorCustom, profile.colorCustom, profile.colorCustomFlag, profile.premiumFlag, profile.colorFont, profile.colorIcon);
        preferences.saveHlDefault(profile.hlDefault, profile.hlIn, profile.hlEn);
        preferences.saveSettings(profile.silverFlag, profile.goldFlag, profile.platinumFlag, profile.whiteLabelFlag, profile.urlPrivacy, profile.urlTerm, profile.urlForgotPassword,
                profile.driverHideMainFlag, profile.partnerHideMainFlag, profile.loginContactFlag, profile.loginContactNumber, profile.allowSendFile,
                profile.hideAccountShopping, profile.hideAccountDiscussion, profile.partnerAllFlag);

        // The saved colours apply from here on.
        AppUtils.styleToolbar(this, (Toolbar) findViewById(R.id.toolbar));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(profile.layout == 2 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The content fragment is replaced on each load, reloads included.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new AppViewFragment()).commit();
        refreshContent();
        showBalanceHeader();

        // Only an active driver (status 2) sends its location; onStart resumes a running loop.
        boolean wasActive = preferences.isUpdateLocationActive();
        // wasActive is read before the flag is overwritten. The runnable is posted only when the
        // flag turns on, so a loop already started by onStart is not posted a second time, and
        // turning the flag off removes every queued round.
        preferences.setUpdateLocationActive(profile.driverStatus == 2);
        if (!preferences.isUpdateLocationActive())
        {
            locationHandler.removeCallbacks(locationUpdate);
        }
        else if (!wasActive)
        {
            locationHandler.post(locationUpdate);
        }

        // The extras below run once per start, not again on pull-to-refresh.
        if (!isRefresh)
        {
            showPopup();
            showAdBanner();
            checkUserOrders();
        }
    }

    public App getApp()
    {
        // Null until the first answer has been handled.
        return profile;
    }

    /**
     * The toolbar names the component on show, or the app before one is chosen.
     */
    public void refreshContent()
    {
        TextView title = findViewById(R.id.toolbar_title);
        // A defaultNavIndex of 1 titles the screen with components.get(1).name; -1 or any other
        // negative gives the app name.
        title.setText(profile.defaultNavIndex >= 0 ? profile.components.get(profile.defaultNavIndex).name : profile.name);
        AppUtils.styleToolbarTitle(this, title);
    }

    /**
     * Opens the component that a page link names by its view uid or id.
     */
    public void openPage(String url)
    {
        for (int i = 0; i < profile.components.size(); i++)
        {
            AppViewItem component = profile.components.get(i);
            // Matching is exact, against viewUid or id; the first match opens and the loop stops,
            // and no match does nothing.
            if (url.equals(component.viewUid) || url.equals(component.id))
            {
                AppViewFactory.openFragment(this, profile, i);
                break;
            }
        }
    }

    public WebChromeClient getChromeClient()
    {
        // A new client each call, bound to this activity.
        return new FileChooserChromeClient(this);
    }

    /**
     * Hides the loading layouts of the web pages.
     */
    void hideLoading()
    {
        for (AppViewItem component : profile.components)
        {
            // Components without a loading layout are skipped.
            if (component.loadingLayout != null)
            {
                component.loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    void hideImageLoader()
    {
        popupLoader.setVisibility(View.GONE);
    }

    /**
     * An empty .jpg in the app's pictures folder for the camera to write into.
     */
    File createImageFile() throws IOException
    {
        // Locale.US keeps the stamp in ASCII digits whatever the device language, and
        // createTempFile adds a unique part before .jpg so names do not collide.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("file_" + stamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Answers the web page's file chooser (request code 23): the picked file, else the camera
     * photo, or null when cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == 23 && filePathCallback != null)
        {
            Uri[] results = null;
            // A picked file's data URI wins over the camera path.
            if (resultCode == RESULT_OK && data != null && data.getData() != null)
            {
                results = new Uri[]{data.getData()};
            }
            else if (resultCode == RESULT_OK && cameraPhotoPath != null)
            {
                // Without a data URI, an OK result falls back to cameraPhotoPath.
                results = new Uri[]{Uri.parse(cameraPhotoPath)};
            }
            // WebView needs an answer even when the chooser is cancelled, null included, or it
            // will not open the chooser again.
            filePathCallback.onReceiveValue(results);
            // Cleared so a later result cannot answer this chooser twice.
            filePathCallback = null;
        }
    }

    private void showBalanceHeader()
    {
        View header = findViewById(R.id.balance_header);
        // Only flag value 1 shows the header; any other value hides it.
        header.setVisibility(profile.balanceShowHeaderFlag == 1 ? View.VISIBLE : View.GONE);
        if (profile.balanceShowHeaderFlag == 1)
        {
            TextView balance = findViewById(R.id.balance_text);
            // With currency USD and balanceTotal 1500000 in a US locale the text reads USD
            // 1,500,000.
            balance.setText(String.format(Locale.getDefault(), "%s %s", profile.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(profile.balanceTotal)));
            AppUtils.applyThemeBackground(this, header);
            AppUtils.applyCtaTextStyle(this, balance);
            AppUtils.applyCtaTextStyle(this, (TextView) findViewById(R.id.top_up));
            balance.setOnClickListener(new BalanceClickListener(this));
            findViewById(R.id.top_up).setOnClickListener(new TopUpClickListener(this));
        }
    }

    private void showPopup()
    {
        if (profile.popupFlag == 1)
        {
            // Inflated without a parent because the dialog supplies one.
            View view = getLayoutInflater().inflate(R.layout.app_view_popup, null);
            popupLoader = view.findViewById(R.id.popup_loader);
            ImageView image = view.findViewById(R.id.popup_image);
            AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setNegativeButton(R.string.app_view_popup_close, new DialogDismissListener(this)).create();
            image.setOnClickListener(new ItemDetailClickListener(this, dialog));
            // The image path is joined to IMAGE_URL, and ImageLoadListener hears the load's
            // outcome.
            Glide.with(this).load(AppUtils.IMAGE_URL + profile.popupImage).listener(new ImageLoadListener(this)).into(image);
            dialog.show();
        }
    }

    private void showAdBanner()
    {
        // Flag 1 shows and loads the banner; otherwise it stays as the layout left it.
        if (profile.admobBannerFlag == 1)
        {
            adView.setVisibility(View.VISIBLE);
            adView.setAdListener(new BannerAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * For a logged-in user: the pending order (it needs the bearer token) and the orders awaiting
     * a review.
     */
    private void checkUserOrders()
    {
        // Nothing is checked for a guest or when offline.
        if (preferences.isLoggedIn() && AppUtils.isNetworkAvailable(this))
        {
            // Without a bearer token only the review check is sent.
            if (preferences.getBearerToken() != null)
            {
                // Sent as GET, unlike the POST review check.
                StringRequest pendingRequest = new AuthHeaderRequest(this, Request.Method.GET, AppUtils.URL_CHECK_NOTIFICATION, new PendingOrderResponseListener(this), new ResponseBodyErrorListener(this));
                AppController.getInstance().addToRequestQueue(pendingRequest, "check_notification");
            }
            StringRequest reviewRequest = new AppViewParamsRequest(this, Request.Method.POST, AppUtils.URL_CHECK_REVIEW, new ReviewCheckResponseListener(this), new CheckReviewErrorListener(this));
            AppController.getInstance().addToRequestQueue(reviewRequest, "check_review");
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The flag persists in preferences, so a driver loop stopped in onStop resumes here.
        if (preferences.isUpdateLocationActive())
        {
            locationHandler.post(locationUpdate);
        }
    }

    @Override
    protected void onStop()
    {
        // Removes queued rounds so no location is sent while stopped; the flag is kept.
        locationHandler.removeCallbacks(locationUpdate);
        super.onStop();
    }

    /**
     * Asks for the last location (LocationSuccessListener sends it) and schedules the next round.
     */
    void updateDriverLocation()
    {
        // Passing the activity scopes the listener to it, so it is dropped when the activity
        // stops.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, new LocationSuccessListener(this));
        // The next round is scheduled whether or not a location arrives; seconds times 1000L
        // computes in long, so 30 gives 30000 ms without int overflow.
        locationHandler.postDelayed(locationUpdate, preferences.getUpdateLocationDuration() * 1000L);
    }

    void submitDriverLocation(Location location)
    {
        // Offline, the location is dropped and the next round tries again.
        if (AppUtils.isNetworkAvailable(this))
        {
            StringRequest locationRequest = new DriverLocationRequest(this, Request.Method.POST, AppUtils.URL_UPDATE_DRIVER_LOCATION, new DriverLocationResponseListener(this), new DriverLocationErrorListener(this), location);
            AppController.getInstance().addToRequestQueue(locationRequest, "update_account_driver_location");
        }
    }
}
