/*
 * Builds the shared toolbar screen with an empty title, then adds a new ImageView to the
 * container. Glide loads the URL from the starting intent into that view, and the Up button acts
 * as Back.
 */
package com.melreRex.Bakusamdeliverypartner.act.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.main.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Shows the image at EXTRA_IMAGE_URL over the whole screen.
 */
public class ImageAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set application theme.
        AppPreferences prefs = new AppPreferences(this);
        // Dark or plain base layout by preference; both must hold the toolbar and container ids
        // used below.
        setContentView(prefs.isLayoutColorIconEnabled() ?
                R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);

            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, (TextView) toolbar.findViewById(R.id.toolbar_title));
        }

        // The image view is made in code and added to the container, which the cast treats as a
        // FrameLayout, so the layout's container must be one.
        ImageView image = new ImageView(this);
        ((FrameLayout) findViewById(R.id.container)).addView(image);
        // Glide ties the load to this activity's lifecycle; the extra is read as is and handed
        // straight to Glide.
        Glide.with(this).load(getIntent().getStringExtra(AppUtils.EXTRA_IMAGE_URL)).into(image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
