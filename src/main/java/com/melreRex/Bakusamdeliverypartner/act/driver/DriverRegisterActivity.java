/*
 * Sets up a toolbar screen with two text inputs and a register button whose RegisterClickListener
 * calls register. Each press, when online, builds a DriverRegisterRequest carrying the entered
 * plate and model to update_account_driver. That request reads the token and language from this
 * activity's preferences field. DriverRegisterResponseListener then toasts the answer and, on
 * success, finishes the activity, while DriverErrorListener only logs. Without a network, a toast
 * is shown and nothing is sent.
 */
package com.melreRex.Bakusamdeliverypartner.act.driver;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.core.main.activity.BaseActivity;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Registers the user as a driver with the licence plate and model entered; it closes with
 * RESULT_OK once the server has taken them.
 */
public class DriverRegisterActivity extends BaseActivity {
    /**
     * Kept as a field, not a local, because DriverRegisterRequest reads the token and language
     * from it when Volley asks for the form parameters.
     */
    AppPreferences preferences;
    EditText plateInput;
    EditText modelInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new AppPreferences(this);
        // Dark or plain base layout by preference; both must hold the toolbar and container ids
        // used below.
        setContentView(preferences.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
            AppUtils.styleToolbar(this, toolbar);
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(R.string.my_component_cta_button_register_driver_call);
            AppUtils.styleToolbarTitle(this, titleView);
        }

        // The form layout goes into the container, so the inputs and button must be looked up only
        // after this inflate.
        getLayoutInflater().inflate(R.layout.act_driver_register, (ViewGroup) findViewById(R.id.container));
        plateInput = findViewById(R.id.plate_input);
        modelInput = findViewById(R.id.model_input);
        Button registerButton = findViewById(R.id.register_button);
        AppUtils.applyButtonStyle(this, registerButton);
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    void register() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The input texts are read at press time and sent as they are, so empty fields go out
            // as empty strings, and each further press queues another request.
            StringRequest request = new DriverRegisterRequest(this, Request.Method.POST, AppUtils.URL_UPDATE_ACCOUNT_DRIVER,
                    new DriverRegisterResponseListener(this), new DriverErrorListener("update_account_driver"),
                    plateInput.getText().toString(), modelInput.getText().toString());
            AppController.getInstance().addToRequestQueue(request, "update_account_driver");
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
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
