package com.melreRex.Bakusamdeliverypartner.act.item;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.k.a.C;
import b.k.a.h;

import app.core.main.activity.BaseActivity;
import app.core.main.view.fragment.ItemReactFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.hlp.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.hlp.AppUtils;

/**
 * Host screen that shows ItemReactFragment below the styled toolbar.
 */
public class itreact extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreferences settings = new AppPreferences(this);
        setContentView(settings.isLayoutColorIconEnabled() ? R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().d(true);
            setTitle(null);
            AppUtils.styleToolbar(this, toolbar);
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            AppUtils.styleToolbarTitle(this, titleView);
        }

        // The fragment is added only on a fresh start, because the fragment manager restores it
        // after recreation and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            h fragment = new ItemReactFragment();
            C f = getSupportFragmentManager().a();
            f.a(R.id.container, fragment);
            f.a();
        }
    }

}
