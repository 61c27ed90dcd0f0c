/*
 * Hosts an ItemCartFragment inside the shared toolbar layout and has no logic of its own beyond
 * that setup.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.core.main.activity.BaseActivity;
import app.core.main.view.fragment.ItemCartFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

public class itdca extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreferences settings = new AppPreferences(this);
        // The layout is picked by the color-icon preference, and both variants are expected to
        // hold the toolbar and the container.
        setContentView(settings.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Styling and the up arrow depend on an action bar being present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
            AppUtils.styleToolbar(this, toolbar);
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            AppUtils.styleToolbarTitle(this, titleView);
        }

        // Adding only when savedInstanceState is null keeps a restored cart fragment from being
        // joined by a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new ItemCartFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

}
