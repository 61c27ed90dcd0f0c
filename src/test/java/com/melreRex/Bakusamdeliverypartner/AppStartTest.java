/*
 * Checks that Robolectric runs the app's own Application class, AppController. It then opens the
 * item screen for item itm-1 with no active network and expects it to set up its toolbar as the
 * action bar and show the no-connection toast.
 */
package com.melreRex.Bakusamdeliverypartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.Toolbar;

import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Application starts and one of the app's screens runs through its own code: the item screen
 * without network shows its toolbar and the no-connection toast.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void itemScreenWithoutNetworkShowsToolbarAndToast() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity check reads as offline before the screen
        // starts.
        shadowOf(manager).setActiveNetworkInfo(null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItmVActivity.class).putExtra(AppUtils.EXTRA_VIEW_UID, "itm-1");
        ItmVActivity activity = Robolectric.buildActivity(ItmVActivity.class, intent).setup().get();

        assertNotNull(activity.<Toolbar>findViewById(R.id.toolbar));
        // A non-null support action bar shows the toolbar was set up as the action bar.
        assertNotNull(activity.getSupportActionBar());
        // No looper pumping happens before this check, so the toast is raised while the screen is
        // set up.
        assertEquals(activity.getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
    }
}
