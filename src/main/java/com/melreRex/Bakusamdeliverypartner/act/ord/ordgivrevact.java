/*
 * Sets up the toolbar screen with the review title and, on a fresh start, places a
 * ReviewImageSelector fragment into the container. This activity has no other content, so
 * everything past the toolbar comes from that fragment. The Up button behaves like Back.
 */
package com.melreRex.Bakusamdeliverypartner.act.ord;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.base.main.fragment.order.ReviewImageSelector;

import com.melreRex.Bakusamdeliverypartner.R;
import app.core.main.activity.BaseActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * Hosts the review of the order it was started with (EXTRA_UNIQUE_ID); closes with RESULT_OK once sent.
 */
public class ordgivrevact extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

            // The title view is looked up inside the toolbar, so the chosen layout's toolbar must
            // contain it.
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(R.string.order_review_title);
            AppUtils.styleToolbar(this, toolbar);
            AppUtils.styleToolbarTitle(this, title);
        }

        // The fragment is added only when there is no saved state; after a recreation the fragment
        // manager restores the existing one, and adding again would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, new ReviewImageSelector());
            ft.commit();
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
