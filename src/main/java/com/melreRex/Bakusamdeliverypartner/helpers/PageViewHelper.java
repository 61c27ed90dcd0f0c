/*
 * Builds the view for one page entry according to entry.type: a text panel, a web view showing a
 * URL or HTML with a balance placeholder filled in, a map, a paged item list, or a call-to-action
 * list. Web links go through handleUrl, which sends special prefixes to other screens or to
 * contact actions and loads other URLs in place. List pages fetch further pages with a POST
 * request; its result is appended to entry.items and shown through a fresh adapter. Static fields
 * carry state between these calls: the latest request, the loading flag, the preferences object,
 * and web view settings copied from AppConfig.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.android.volley.Request;
import com.google.android.gms.maps.MapView;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.wdg.ehgv;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;

import app.model.App;
import app.model.AppViewItem;
import app.model.ContactItem;
import app.model.ItemModel;
import app.ui.adapter.CtaListAdapter;
import app.ui.adapter.DetailListItemAdapter;
import app.ui.adapter.GridInfoItemAdapter;
import app.ui.adapter.GridItemAdapter;
import app.ui.adapter.GridSpaceItemAdapter;
import app.ui.adapter.ListItemAdapter;

/**
 * Every member is static, so pages built one after another share the loading flag, the request and
 * the preferences object.
 */
public class PageViewHelper {
    /**
     * Set true by showLoader and by updateReloadVisibility once no page remains, and false while
     * more pages remain; one flag is shared by every list page.
     */
    static boolean loading = false;
    private static final String TAG = "W";
    /**
     * Copied from AppConfig once, when the class loads. configureWebView reads this flag along
     * with supportZoom, saveFormData, geolocationEnabled and javaScriptOverridden.
     */
    static boolean javaScriptEnabled = AppConfig.javaScriptEnabled;
    /**
     * Replaced on each createView and each list request, so adapters created later receive the
     * most recent request.
     */
    private static com.android.volley.toolbox.StringRequest request;
    static boolean extraSettingFlag = AppConfig.extraSettingFlag;
    static boolean geolocationEnabled = AppConfig.geolocationEnabled;
    static boolean secondarySettingFlag = AppConfig.secondarySettingFlag;
    static boolean optionalSettingFlag = AppConfig.optionalSettingFlag;
    static boolean supportZoom = AppConfig.supportZoom;
    static boolean saveFormData = AppConfig.saveFormData;
    static boolean javaScriptOverridden = AppConfig.javaScriptOverridden;
    static boolean additionalSettingFlag = AppConfig.additionalSettingFlag;
    /**
     * Recreated on each createView and passed by handleUrl to AppUtils.openContact, so action
     * links use preferences built from the last context given to createView.
     */
    static AppPreferences dataManager;

    /**
     * Returns an empty plain View when entry or the inflater is null. Types 4 and 5 are built as
     * such only when app.premiumFlag is set; otherwise they take the final text branch, like any
     * unknown type.
     */
    public static View createView(Context context, ViewGroup parent, AppViewItem entry, int position, App app, final com.android.volley.toolbox.StringRequest initialRequest) {
        dataManager = new AppPreferences(context);
        request = initialRequest;
        View root;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (entry != null && inflater != null) {
            // Cleared before branching so a reused entry drops references from an earlier build;
            // only the web branch sets them again.
            entry.webView = null;
            entry.loadingLayout = null;

            if (entry.type == 0) {
                root = inflater.inflate(R.layout.ap_view_menu_txt, parent, false);

                TextView title = root.findViewById(R.id.component_title);
                TextView content = root.findViewById(R.id.component_content);

                title.setText(entry.name);
                content.setText(entry.content);

                // Background images load only for premium apps, from AppUtils.IMAGE_URL followed
                // by entry.image.
                if (entry.image != null && app.premiumFlag) {
                    NestedScrollView frame = root.findViewById(R.id.component_frame);
                    String url = AppUtils.IMAGE_URL + entry.image;
                    com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(context).load(url);
                    glide.apply(AppUtils.getImageOptions());
                    // Type 0 reuses ap_view_menu_txt, whose frame is read here as a
                    // NestedScrollView. The fallback branch reads the same layout's frame as a
                    // NestedScrollView too.
                    glide.into(new NestedScrollBackgroundTarget(frame, entry));
                }
            } else if (entry.type == 3 || (entry.type == 5 && app.premiumFlag)) {
                // Type 3 treats entry.content as a URL, while type 5 renders entry.content as
                // HTML.
                root = inflater.inflate(R.layout.ap_view_menu_lnk, parent, false);

                WebView webView = root.findViewById(R.id.web_view);
                RelativeLayout loadingLayout = root.findViewById(R.id.loading);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Third-party cookies are allowed for each web view from Lollipop on; older
                    // versions skip this call.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                }

                // entry.zoom is the zoom level: a number above 0 turns zoom off, and anything else
                // enables the built-in controls.
                configureWebView(context, webView, loadingLayout, entry.zoom);

                if (entry.type == 5) {
                    // {saldo} becomes the currency and the balance formatted for the default
                    // locale; with currency "USD" and balance 1234.5, an English locale gives "USD
                    // 1,234.5".
                    String summary = entry.content.replace("{saldo}", String.format(Locale.getDefault(), "%s %s", app.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(app.balanceTotal)));
                    // The content is wrapped with an empty base URL in a page that sets a mobile
                    // viewport, links a stylesheet, uses the bundled CustomFont-Regular.ttf asset
                    // for all text, and caps image width at 100%.
                    webView.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/CustomFont-Regular.ttf\")}body,* {font-family: MyFont; font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + summary + "</body></html>", "text/html", "UTF-8", "");
                } else {
                    // The cast assumes parent's context is an Activity; handleUrl may open another
                    // screen instead of loading here.
                    handleUrl((Activity) parent.getContext(), webView, loadingLayout, entry.content);
                }

                entry.webView = webView;
                entry.loadingLayout = loadingLayout;
            } else if (entry.type == 2) {
                root = inflater.inflate(R.layout.ap_view_menu_map, parent, false);

                MapView mapView = root.findViewById(R.id.map_view);
                // MapView needs its lifecycle calls from its host; here onCreate (with an empty
                // Bundle) and onResume run once at build time, before getMapAsync hands the map to
                // MapReadyCallback.
                mapView.onCreate(new Bundle());
                mapView.onResume();
                mapView.getMapAsync(new MapReadyCallback(entry, context));
            } else if (entry.type == 1) {
                root = inflater.inflate(R.layout.ap_view_menu_lst, parent, false);

                // The list, reload controls and scroll listener are set up only when the entry
                // already has items; an empty entry gets none of them.
                if (entry.items.size() > 0) {
                    FrameLayout container = root.findViewById(R.id.frame_list);
                    final RelativeLayout reloadLoading = root.findViewById(R.id.reload_loading);
                    final Button reloadButton = root.findViewById(R.id.reload_button);
                    final RelativeLayout cartLayout = root.findViewById(R.id.cart_summary_layout);

                    AppUtils.setupCartSummary(context, cartLayout);

                    final AbsListView listView = createListView(context, container, entry, position, cartLayout, app);

                    // LoadMoreClickListener and ScrollEndListener below receive the same views,
                    // entry, position and app, so both act on this list and its controls.
                    reloadButton.setOnClickListener(new LoadMoreClickListener(context, reloadLoading, reloadButton, entry, listView, position, cartLayout, app));

                    // The button shows only while currentPage is below numPage. loading is then
                    // forced false so the scroll listener may fetch.
                    updateReloadVisibility(reloadLoading, reloadButton, entry);
                    loading = false;

                    NestedScrollView frame = root.findViewById(R.id.component_frame);
                    frame.setOnScrollChangeListener(new ScrollEndListener(context, reloadLoading, reloadButton, entry, listView, position, cartLayout, app));
                }

                if (entry.image != null && app.premiumFlag) {
                    NestedScrollView frame = root.findViewById(R.id.component_frame);
                    String url = AppUtils.IMAGE_URL + entry.image;
                    com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(context).load(url);
                    glide.apply(AppUtils.getImageOptions());
                    glide.into(new ScrollBackgroundTarget(frame, entry));
                }
            } else if (entry.type == 4 && app.premiumFlag) {
                root = inflater.inflate(R.layout.app_view_component_cta, parent, false);

                TextView title = root.findViewById(R.id.component_title);
                TextView content = root.findViewById(R.id.component_content);

                title.setText(entry.name);
                content.setText(entry.content);

                if (entry.image != null && app.premiumFlag) {
                    NestedScrollView frame = root.findViewById(R.id.component_frame);
                    String url = AppUtils.IMAGE_URL + entry.image;
                    com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(context).load(url);
                    glide.apply(AppUtils.getImageOptions());
                    glide.into(new NestedScrollBackgroundTarget(frame, entry));
                }

                FrameLayout frame = root.findViewById(R.id.frame_list);
                // The CTA list is built only when entry.ctaItems is non-empty; otherwise the frame
                // stays empty.
                if (entry.ctaItems.size() > 0) {
                    createCtaList(context, frame, entry, app);
                }
            } else {
                root = inflater.inflate(R.layout.ap_view_menu_txt, parent, false);

                TextView title = root.findViewById(R.id.component_title);
                TextView content = root.findViewById(R.id.component_content);

                title.setText(entry.name);
                content.setText(entry.content);

                if (entry.image != null && app.premiumFlag) {
                    NestedScrollView frame = root.findViewById(R.id.component_frame);
                    String url = AppUtils.IMAGE_URL + entry.image;
                    com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(context).load(url);
                    glide.apply(AppUtils.getImageOptions());
                    glide.into(new ScrollBackgroundTarget(frame, entry));
                }
            }
        } else {
            root = new View(context);
        }

        return root;
    }

    /**
     * Clears parent, then picks a layout from entry.content parsed as an int: 1 is a plain grid, 2
     * an info grid, 3 a spaced grid, 4 a detail list, and anything else, including non-numeric
     * content, a plain list. Each adapter receives the current shared request.
     */
    public static AbsListView createListView(Context context, FrameLayout parent, AppViewItem entry, int position, RelativeLayout cartSummaryLayout, App app) {
        parent.removeAllViews();
        View view;
        int listType = 0;

        if (AppUtils.isNumeric(entry.content)) {
            listType = Integer.parseInt(entry.content);
        }

        if (listType == 1) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ap_li_st_gr, null);
            parent.addView(view);

            ehgv gridView = view.findViewById(R.id.list_grid);
            gridView.setExpanded(true);
            int columns = 3;

            // Grids default to 3 columns; a numeric columns value such as "2" gives two, while
            // null or "abc" keeps 3.
            if (entry.columns != null && AppUtils.isNumeric(entry.columns)) {
                columns = Integer.parseInt(entry.columns);
            }

            gridView.setNumColumns(columns);
            GridItemAdapter listAdapter = new GridItemAdapter(context, R.layout.l_a_l_g, entry.items, request, app.premiumFlag);
            gridView.setAdapter(listAdapter);

            return gridView;
        } else if (listType == 2) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ap_li_st_gr_in, null);
            parent.addView(view);

            ehgv gridView = view.findViewById(R.id.list_grid_info);
            gridView.setExpanded(true);
            int columns = 3;

            if (entry.columns != null && AppUtils.isNumeric(entry.columns)) {
                columns = Integer.parseInt(entry.columns);
            }

            gridView.setNumColumns(columns);
            GridInfoItemAdapter listAdapter = new GridInfoItemAdapter(context, R.layout.l_a_l_g_i, entry.items, request, app.premiumFlag);
            gridView.setAdapter(listAdapter);

            return gridView;
        } else if (listType == 3) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ap_li_st_gr_sp, null);
            parent.addView(view);

            ehgv gridView = view.findViewById(R.id.list_grid_space);
            gridView.setExpanded(true);
            int columns = 3;

            if (entry.columns != null && AppUtils.isNumeric(entry.columns)) {
                columns = Integer.parseInt(entry.columns);
            }

            gridView.setNumColumns(columns);
            GridSpaceItemAdapter listAdapter = new GridSpaceItemAdapter(context, R.layout.l_a_l_g_s, entry.items, request, app.premiumFlag);
            gridView.setAdapter(listAdapter);

            return gridView;
        } else if (listType == 4) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ap_li_st_li_de, null);
            parent.addView(view);

            ListView listView = view.findViewById(R.id.list);
            // Only the list adapters take position and the cart summary layout; the grid adapters
            // do not.
            DetailListItemAdapter listAdapter = new DetailListItemAdapter(context, R.layout.lst_ap_lt_lt_detail, entry.items, position, cartSummaryLayout, request, app.premiumFlag);
            listView.setAdapter(listAdapter);

            return listView;
        } else {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ap_li_st_li, null);
            parent.addView(view);

            ListView listView = view.findViewById(R.id.list);
            ListItemAdapter listAdapter = new ListItemAdapter(context, R.layout.lst_ap_lt_lt, entry.items, position, cartSummaryLayout, request, app.premiumFlag);
            listView.setAdapter(listAdapter);

            return listView;
        }
    }

    /**
     * level comes from entry.zoom; "2" disables zoom entirely, while "0" or "abc" enables built-in
     * controls and leaves zoom support to the supportZoom flag.
     */
    private static void configureWebView(Context context, WebView webView, RelativeLayout loadingLayout, String level) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);

        if (AppUtils.isNumeric(level) && Integer.parseInt(level) > 0) {
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
        } else {
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(supportZoom);
        }

        // When javaScriptOverridden is true, the JavaScript setting is left untouched.
        if (!javaScriptOverridden) {
            settings.setJavaScriptEnabled(javaScriptEnabled);
        }

        settings.setSaveFormData(saveFormData);
        settings.setGeolocationEnabled(geolocationEnabled);
        // File URLs may be opened, but pages loaded from them cannot read other file URLs or reach
        // other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The web view sends the user agent "customapp", and FileDownloadListener passes that same
        // string on with downloads.
        settings.setUserAgentString("customapp");
        webView.setDownloadListener(new FileDownloadListener(context));

        // Lollipop and later also allow mixed content, so an HTTPS page may load HTTP resources;
        // KitKat gets only the hardware layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        webView.setVerticalScrollBarEnabled(false);
        // LinkWebViewClient sends each later navigation back through handleUrl.
        webView.setWebViewClient(new LinkWebViewClient(webView, loadingLayout));

        // A chrome client is attached only when the context is an AppViewActivity.
        if (context instanceof AppViewActivity) {
            webView.setWebChromeClient(((AppViewActivity) context).getChromeClient());
        }
    }

    /**
     * Replaces the frame's content with a list built from item.ctaItems; the adapter also receives
     * the app and the shared request.
     */
    public static void createCtaList(Context context, FrameLayout parent, AppViewItem item, App app) {
        parent.removeAllViews();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.app_cta_list, null);
        parent.addView(row);
        ListView listView = row.findViewById(R.id.list);
        CtaListAdapter listAdapter = new CtaListAdapter(context, R.layout.list_app_cta_list, item.ctaItems, app, request);
        listView.setAdapter(listAdapter);
    }

    /**
     * Swaps the button for the spinner and marks a fetch as running.
     */
    private static void showLoader(RelativeLayout loadingLayout, Button reloadButton) {
        reloadButton.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loading = true;
    }

    static String getTag() {
        return TAG;
    }

    // Special link prefixes open items, pages or contact actions instead of loading in the web view.
    static void handleUrl(Activity activity, WebView webView, RelativeLayout loadingLayout, String url) {
        // Checks run in order: no network shows a short toast, and an invalid URL only writes a
        // debug log.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (AppUtils.isValidUrl(url)) {
                if (url.startsWith(AppUtils.itemLinkPrefix)) {
                    // With an item prefix P, "P42" opens ItmVActivity for uid "42", asking it to
                    // close when done.
                    url = url.substring(AppUtils.itemLinkPrefix.length());
                    Intent intent = new Intent(activity, ItmVActivity.class);
                    intent.putExtra(AppUtils.EXTRA_VIEW_UID, url);
                    intent.putExtra(AppUtils.EXTRA_CLOSE_ON_DONE, true);
                    activity.startActivity(intent);
                } else if (url.startsWith(AppUtils.pageLinkPrefix)) {
                    url = url.substring(AppUtils.pageLinkPrefix.length());
                    // Page links do nothing unless the activity is an AppViewActivity.
                    if (activity instanceof AppViewActivity) {
                        ((AppViewActivity) activity).openPage(url);
                    }
                } else if (url.startsWith(AppUtils.actionLinkPrefix)) {
                    // Action links start as type 10 with no value, so an action link matching no
                    // case below still opens as type 10.
                    ContactItem contact = new ContactItem();
                    contact.value = null;
                    contact.type = 10;

                    if (url.equals(AppUtils.defaultActionLink)) {
                        contact.type = 10;
                    } else if (url.equals(AppUtils.topupActionLink)) {
                        contact.type = 8;
                    } else if (url.equals(AppUtils.withdrawActionLink)) {
                        contact.type = 9;
                    } else if (url.equals(AppUtils.nearMeActionLink)) {
                        contact.type = 12;
                    } else if (url.equals(AppUtils.cartActionLink)) {
                        contact.type = 13;
                    } else if (url.equals(AppUtils.accountActionLink)) {
                        contact.type = 14;
                    } else if (url.startsWith(AppUtils.searchActionLinkPrefix)) {
                        contact.type = 15;
                        // One character after the prefix is skipped: the prefix, one separator and
                        // "shoes" give "shoes". A URL no longer than the prefix plus one character
                        // leaves value null.
                        if (url.length() > AppUtils.searchActionLinkPrefix.length() + 1) {
                            contact.value = url.substring(AppUtils.searchActionLinkPrefix.length() + 1);
                        }
                    } else if (url.equals(AppUtils.driverActionLink)) {
                        contact.type = 16;
                    } else if (url.equals(AppUtils.partnerActionLink)) {
                        contact.type = 17;
                    }

                    // Uses the preferences from the latest createView and the shared request.
                    AppUtils.openContact(activity, contact, dataManager, request, null);
                } else {
                    // Ordinary URLs hide the web view behind the loading layout until
                    // LinkWebViewClient.onPageFinished swaps them back.
                    loadingLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    webView.loadUrl(url);
                }
            } else {
                Log.d("web_view", activity.getString(R.string.wrong_url_format));
            }
        } else {
            Toast.makeText(activity, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the next page only when online; otherwise it shows a toast and leaves the controls
     * unchanged. The cast assumes an Activity context.
     */
    static void loadListIfConnected(Context context, RelativeLayout loadingLayout, Button reloadButton, AppViewItem entry, AbsListView listView, int position, RelativeLayout cartSummaryLayout, App app) {
        if (AppUtils.isNetworkAvailable((Activity) context)) {
            requestList(context, loadingLayout, reloadButton, entry, listView, position, cartSummaryLayout, app);
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the JSON array to entry.items, then sets a new adapter built with the current shared
     * request. The adapter type is chosen again from the view class and entry.content: a GridView
     * with content "3" gets GridSpaceItemAdapter, and a list with "4" gets DetailListItemAdapter.
     */
    static void updateListAdapter(Context context, AppViewItem entry, JSONArray array, AbsListView adapterView, int position, RelativeLayout cartSummaryLayout, App app) {
        ItemModel.appendFromJson(entry.items, array);

        if (adapterView instanceof GridView) {
            final ListAdapter listAdapter;
            if (AppUtils.isNumeric(entry.content) && Integer.parseInt(entry.content) == 2) {
                listAdapter = new GridInfoItemAdapter(context, R.layout.l_a_l_g_i, entry.items, request, app.premiumFlag);
            } else if (AppUtils.isNumeric(entry.content) && Integer.parseInt(entry.content) == 3) {
                listAdapter = new GridSpaceItemAdapter(context, R.layout.l_a_l_g_s, entry.items, request, app.premiumFlag);
            } else {
                listAdapter = new GridItemAdapter(context, R.layout.l_a_l_g, entry.items, request, app.premiumFlag);
            }

            adapterView.setAdapter(listAdapter);
        } else {
            final ListAdapter listAdapter;
            if (AppUtils.isNumeric(entry.content) && Integer.parseInt(entry.content) == 4) {
                listAdapter = new DetailListItemAdapter(context, R.layout.lst_ap_lt_lt_detail, entry.items, position, cartSummaryLayout, request, app.premiumFlag);
            } else {
                listAdapter = new ListItemAdapter(context, R.layout.lst_ap_lt_lt, entry.items, position, cartSummaryLayout, request, app.premiumFlag);
            }

            adapterView.setAdapter(listAdapter);
        }
    }

    /**
     * With currentPage 2 and numPage 5, the button shows and loading is cleared. At 5 of 5, both
     * controls hide and loading is set true, as if a fetch were running.
     */
    static void updateReloadVisibility(RelativeLayout loadingLayout, Button reloadButton, AppViewItem entry) {
        if (entry.currentPage < entry.numPage) {
            reloadButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            loading = false;
        } else {
            reloadButton.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            loading = true;
        }
    }

    /**
     * Shows the loader, then queues a POST to AppUtils.URL_LOAD_LIST tagged "load_list".
     * ListLoadListener gets what it needs to update this list, and ListErrorListener gets the
     * controls and the entry.
     */
    private static void requestList(Context context, final RelativeLayout loadingLayout, final Button reloadButton, final AppViewItem entry, final AbsListView adapterView, final int position, final RelativeLayout cartSummaryLayout, final App app) {
        PageViewHelper.showLoader(loadingLayout, reloadButton);
        // The request is stored in the shared field, so adapters built afterwards reference it.
        request = new ListRequest(Request.Method.POST, AppUtils.URL_LOAD_LIST, new ListLoadListener(context, entry, adapterView, position, cartSummaryLayout, app, loadingLayout, reloadButton), new ListErrorListener(loadingLayout, reloadButton, entry), entry);
        AppController.getInstance().addToRequestQueue(request, "load_list");
    }
}
