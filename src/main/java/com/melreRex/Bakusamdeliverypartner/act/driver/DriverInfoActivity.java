/*
 * Builds a toolbar screen, inflates an info layout into its container and, when the network is
 * available, posts one load_account_driver request. DriverInfoResponseListener passes the answer
 * back to showDriver. DriverErrorListener only logs failures, so after a failed request the text
 * view stays as inflated. Offline, a short toast is shown instead. The request is queued in
 * onCreate, so a recreated activity sends it again.
 */
package com.melreRex.Bakusamdeliverypartner.act.driver;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.core.main.activity.BaseActivity;
import app.model.UserProfile;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.helpers.AppViewUidRequest;

/**
 * The driver's own data as the server keeps it: status, licence plate, model, vehicle type,
 * orders and the current order.
 */
public class DriverInfoActivity extends BaseActivity {
    TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreferences preferences = new AppPreferences(this);
        // The preference picks the dark or plain base layout; both must contain the toolbar and
        // container ids looked up below.
        setContentView(preferences.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Styling and the custom title only happen when the support action bar is set; the default
        // title is cleared so that only the toolbar's own title view shows text.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
            AppUtils.styleToolbar(this, toolbar);
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(R.string.driver_info_title);
            AppUtils.styleToolbarTitle(this, titleView);
        }

        // The info layout goes into the base layout's container, and infoText must be found after
        // this inflate because showDriver writes to it.
        getLayoutInflater().inflate(R.layout.act_account_info, (ViewGroup) findViewById(R.id.container));
        infoText = findViewById(R.id.account_info);

        if (AppUtils.isNetworkAvailable(this)) {
            StringRequest request = new AppViewUidRequest(Request.Method.POST, AppUtils.URL_LOAD_ACCOUNT_DRIVER,
                    new DriverInfoResponseListener(this), new DriverErrorListener("load_account_driver"), preferences, this);
            AppController.getInstance().addToRequestQueue(request, "load_account_driver");
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    void showDriver(UserProfile driver) {
        // driverStatus indexes the account_status array directly, so a status outside the array's
        // range throws; for example status 1 picks the second entry.
        String text = getString(R.string.driver_info_text, getResources().getStringArray(R.array.account_status)[driver.driverStatus],
                driver.driverLicensePlate, driver.driverModel, driver.driverType, driver.driverOrder);
        // The current order line is appended only when the profile carries an order.
        if (driver.order != null) {
            text += getString(R.string.driver_info_order, driver.order.uniqueId);
        }
        infoText.setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
