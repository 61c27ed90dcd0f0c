/*
 * Loads one item from the server and shows it through a fragment that ItemResponseListener picks.
 * onCreate reads the identifying extras and starts fetchItem and sendItemRequest; ItemRequest
 * reads those fields to build its form, and the listeners write item and fragment back. onStop
 * cancels the request, and onStart resends it while no item has arrived. For web items it supplies
 * a FileChooserClient and completes the chooser round trip in onActivityResult, using the
 * filePathCallback and cameraPhotoPath that the client sets.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.core.main.activity.BaseActivity;
import app.core.main.view.fragment.WebFragment;
import app.core.main.view.fragment.ProgressFragment;
import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppConfig;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ItmVActivity extends BaseActivity {

    private static final String TAG = "ItmVActivity";

    /**
     * Static switches taken from AppConfig when the class loads; FileChooserClient and
     * requestFilePermissions read them, and every instance shares them.
     */
    static boolean acceptFileChooser = AppConfig.ACCEPT_FILE_CHOOSER;
    static boolean acceptCameraCapture = AppConfig.ACCEPT_CAMERA_CAPTURE;
    private static String mimeType = AppConfig.FILE_MIME_TYPE;

    /**
     * The last queued request. onStop cancels it, onStart checks isCanceled on it, and it is also
     * passed to AppUtils.openContact for type 8 items.
     */
    StringRequest request;
    /**
     * Null until a successful response or a restore from saved state; onStart's retry check
     * depends on that.
     */
    ItemModel item;
    /**
     * The fragment shown in R.id.container, read by onBackPressed and finishIfNoItem.
     */
    Fragment fragment;
    /**
     * Assigned only in fetchItem, because onCreate uses a local instance of its own; the field
     * stays null when no fetch was started.
     */
    AppPreferences settings;

    /**
     * Set by FileChooserClient while a chooser is open, and cleared once onActivityResult has
     * answered it.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * The "file:" path of the camera's temp file, used when the chooser result carries no data.
     */
    String cameraPhotoPath;

    private WebChromeClient chromeClient;
    private boolean pendingLoad = false;
    /**
     * Set through setWebView and used only so the back key can walk the web history.
     */
    private WebView webView = null;

    /**
     * Identity from the launch extras: viewUid, or codename and listId when it is absent. These
     * fields are not saved, which is safe because the fetch is not repeated after recreation.
     */
    String viewUid;
    String codename;
    String listId;
    String parentViewUid;
    boolean closeOnDone;

    static String getLogTag() {
        return TAG;
    }

    static String getMimeType() {
        return mimeType;
    }

    /**
     * File.createTempFile adds its own random digits between prefix and suffix, so the stamp need
     * not be unique. It throws IOException when the Pictures directory cannot be written.
     */
    final File createImageFile() throws IOException {
        String stamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String imageName = "file_" + stamp + "_";
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageName, ".jpg", picturesDir);
    }

    final void initChromeClient() {
        // Called before a WebFragment is added and again on recreation, so getChromeClient returns
        // a client tied to this instance.
        this.chromeClient = new FileChooserClient(this);
    }

    private void fetchItem() {
        // With no network only a toast is shown and request stays null, so onStart makes no retry
        // and the screen stays empty.
        if (AppUtils.isNetworkAvailable(this)) {
            this.settings = new AppPreferences(this);
            sendItemRequest();
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues the view_item POST request under the tag "view_item".
     */
    private void sendItemRequest() {
        // Replaces the field, so onStop and onStart act on the newest request.
        this.request = new ItemRequest(this, Request.Method.POST, AppUtils.URL_VIEW_ITEM,
                new ItemResponseListener(this),
                new ItemErrorListener(this));
        AppController.getInstance().addToRequestQueue(this.request, "view_item");
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    // 1 = location, 2 = storage, 3 = camera
    public boolean hasPermission(int code) {
        // Any code other than 1, 2 or 3 returns false.
        boolean status = false;
        switch (code) {
            case 1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    status = true;
                }
                break;
            case 2:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    status = true;
                }
                break;
            case 3:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    status = true;
                }
                break;
        }
        return status;
    }

    public void finishIfNoItem() {
        // fragment is null before any response and after an enabled type 8 item, so calling this
        // then closes the screen.
        if (this.fragment == null) {
            finish();
        }
    }

    public ItemModel getItem() {
        return this.item;
    }

    public WebChromeClient getChromeClient() {
        return this.chromeClient;
    }

    @Override
    public void onBackPressed() {
        // A ProgressFragment on step 2 goes back to step 1 instead of leaving the screen, and a
        // WebFragment walks its history first. Only then does the normal back behavior run.
        if ((this.fragment instanceof ProgressFragment) && ((ProgressFragment) this.fragment).getStep() == 2) {
            ((ProgressFragment) this.fragment).setStep(1);
            ((ProgressFragment) this.fragment).refresh();
        }
        else if ((this.fragment instanceof WebFragment) && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    public void requestFilePermissions() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Asks only for what is enabled and missing. With both missing and both enabled, both are
        // requested at once; with only camera granted, storage alone is requested; with only
        // storage granted, camera alone. Every request uses code 2.
        if (acceptFileChooser && acceptCameraCapture && !hasPermission(2) && !hasPermission(3)) {
            ActivityCompat.requestPermissions(this, permissions, 2);
        }
        else if (acceptFileChooser && !hasPermission(2)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }        
        else if (acceptCameraCapture && !hasPermission(3)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreferences settings = new AppPreferences(this);
        // The layout variant follows the color-icon preference.
        setContentView(settings.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow and toolbar styling are applied only when an action bar was actually set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
            AppUtils.styleToolbar(this, toolbar);
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            AppUtils.styleToolbarTitle(this, titleView);
        }

        // Extras are read and the fetch is started only on a fresh start. After recreation the
        // item kept by onSaveInstanceState is read back for the restored fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            this.viewUid = intent.getStringExtra(AppUtils.EXTRA_VIEW_UID);
            // codename and listId are read only without a view uid, matching ItemRequest, which
            // sends them in that case.
            if (this.viewUid == null) {
                this.codename = intent.getStringExtra(AppUtils.EXTRA_CODENAME);
                this.listId = intent.getStringExtra(AppUtils.EXTRA_LIST_ID);
            }
            this.parentViewUid = intent.getStringExtra(AppUtils.EXTRA_PARENT_VIEW_UID);
            this.closeOnDone = intent.getBooleanExtra(AppUtils.EXTRA_CLOSE_ON_DONE, false);
            fetchItem();
        }
        else {
            this.item = (ItemModel) savedInstanceState.getSerializable("ITEM");
            // The fragment manager restores the fragment itself; only the reference is read again
            // here, so the back handling keeps working.
            this.fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // The chrome client field is not saved, so it is rebuilt for any restored item.
            initChromeClient();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "ITEM" key must match the read in onCreate.
        outState.putSerializable("ITEM", this.item);
    }

    /**
     * Answers the file chooser (request code 23): the picked file, or the camera photo when no
     * data came back; null when cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                results = new Uri[]{data != null && data.getData() != null ? data.getData() : Uri.parse(cameraPhotoPath)};
            }
            this.filePathCallback.onReceiveValue(results);
            // Cleared so that the next onShowFileChooser does not send null to a callback that has
            // already been answered.
            this.filePathCallback = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back handling, so ProgressFragment steps
        // and web history are respected.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the item request again when onStop cancelled it before the item arrived.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.request != null && this.request.isCanceled() && this.item == null) {
            sendItemRequest();
        }
    }

    /**
     * Cancels the pending request so no listener runs after the screen has stopped; onStart sends
     * it again.
     */
    @Override
    public void onStop() {
        if (this.request != null) {
            this.request.cancel();
        }
        super.onStop();
    }

}
