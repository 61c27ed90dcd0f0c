/*
 * Robolectric tests of ItmVActivity, with TestServer started before each test. open builds the
 * activity from an intent and waits until the item has arrived, the activity is finishing, or a
 * toast has been shown, so each item's own outcome ends the wait. shown returns the fragment in
 * the container, and text reads a TextView inside it. The uids itm-1 to itm-8 give display types 0
 * to 7. itm-9 and itm-11 are contact items, and itm-none is unknown.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.main.view.fragment.ItemAcceptedFragment;
import app.core.main.view.fragment.ItemDeliveredFragment;
import app.core.main.view.fragment.ItemPendingFragment;
import app.core.main.view.fragment.ItemShippedFragment;
import app.core.main.view.fragment.ItemStatusFragment;
import app.core.main.view.fragment.ProgressFragment;
import app.core.main.view.fragment.WebFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The item screen against the replacement server: the fragment of each display type, the contact
 * item, the disabled item, the progress steps, the web page's history and file chooser, the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ItmVActivityTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /** Opens the item screen for the uid, as a list row does, and waits for the server's answer. */
    private static ItmVActivity open(String viewUid) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ItmVActivity.class).putExtra(AppUtils.EXTRA_VIEW_UID, viewUid));
    }

    private static ItmVActivity open(Intent intent) {
        ItmVActivity activity = Robolectric.buildActivity(ItmVActivity.class, intent).setup().get();
        // A contact item that closes when done finishes, and an unknown item shows a toast without
        // setting item, so each of the three conditions ends the wait.
        TestServer.pumpUntil(() -> activity.item != null || activity.isFinishing() || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    private static Fragment shown(ItmVActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(ItmVActivity activity, int id) {
        return ((TextView) shown(activity).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachDisplayTypeShowsItsFragment() {
        // The arrays are indexed by display type; types 6 and 7 both show a WebFragment.
        Class<?>[] fragments = {ItemPendingFragment.class, ItemAcceptedFragment.class, ItemStatusFragment.class,
                ProgressFragment.class, ItemShippedFragment.class, ItemDeliveredFragment.class, WebFragment.class, WebFragment.class};
        // A 0 entry and any type past the array's end skip the title and state check: type 3, the
        // progress fragment, and types 6 and 7, the web pages.
        int[] states = {R.string.item_state_pending, R.string.item_state_accepted, R.string.item_state_available, 0,
                R.string.item_state_shipped, R.string.item_state_delivered};
        ItmVActivity activity = null;
        for (int type = 0; type < fragments.length; type++) {
            // The uid is the type plus one, so type 0 opens itm-1 and type 7 opens itm-8.
            activity = open("itm-" + (type + 1));
            assertEquals(type, activity.getItem().displayType);
            assertSame(fragments[type], shown(activity).getClass());
            if (type < states.length && states[type] != 0) {
                assertEquals(activity.getItem().title, text(activity, R.id.title));
                assertEquals(activity.getString(states[type]), text(activity, R.id.state));
            }
        }
        // the last, itm-8, is a web page
        assertEquals("https://example.com/catering", shadowOf((WebView) shown(activity).getView()).getLastLoadedUrl());
        // The web view's chrome client must be the activity's own, which the file chooser test
        // depends on.
        assertSame(activity.getChromeClient(), shadowOf((WebView) shown(activity).getView()).getWebChromeClient());
    }

    @Test
    public void enabledContactItemRunsItsActionAndClosesWhenAsked() {
        // as the popup's item opens it, to close when done
        ItmVActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ItmVActivity.class)
                .putExtra(AppUtils.EXTRA_VIEW_UID, "itm-9").putExtra(AppUtils.EXTRA_CLOSE_ON_DONE, true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://wa.me/6281200000001", started.getDataString());
        assertTrue(activity.isFinishing());
        // Finishing without a fragment shows the contact item shows nothing of its own.
        assertNull(shown(activity));

        // Without the extra, the same action is started but the activity stays open.
        ItmVActivity fromList = open("itm-9");
        assertEquals("https://wa.me/6281200000001", shadowOf(fromList).getNextStartedActivity().getDataString());
        assertFalse(fromList.isFinishing());
    }

    @Test
    public void itemLeftBeforeItsAnswerLoadsOnReturnAndStaysWhenTurned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItmVActivity.class).putExtra(AppUtils.EXTRA_VIEW_UID, "itm-1");
        ActivityController<ItmVActivity> controller = Robolectric.buildActivity(ItmVActivity.class, intent);
        // The request is held over a whole lifecycle round, then released so the answer comes
        // after resume.
        TestServer.holdingRequests(() -> controller.setup().pause().stop().restart().resume());
        TestServer.pumpUntil(() -> controller.get().fragment != null);
        assertSame(ItemPendingFragment.class, shown(controller.get()).getClass());

        // After recreation the title and the fragment field must match the fragment in the
        // container.
        ItmVActivity turned = controller.recreate().get();
        assertEquals("Fried Rice", text(turned, R.id.title));
        assertSame(turned.fragment, shown(turned));
    }

    @Test
    public void disabledContactItemShowsStatusInstead() {
        ItmVActivity activity = open("itm-11");
        assertTrue(shown(activity) instanceof ItemStatusFragment);
        assertEquals(activity.getString(R.string.item_state_unavailable), text(activity, R.id.state));
        // The disabled item starts no action and stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backInProgressStepTwoReturnsToStepOne() {
        ItmVActivity activity = open("itm-4");
        ProgressFragment progress = (ProgressFragment) shown(activity);
        // The step button moves to step two and relabels itself as item_done.
        progress.getView().findViewById(R.id.step_button).performClick();
        assertEquals(2, progress.getStep());
        assertEquals(activity.getString(R.string.item_done), text(activity, R.id.step_button));
        // The first back press goes back one step instead of closing; only the back press at step
        // one finishes.
        activity.onBackPressed();
        assertEquals(1, progress.getStep());
        assertEquals(activity.getString(R.string.item_progress_check), text(activity, R.id.state));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInWebPageWalksItsHistory() {
        ItmVActivity activity = open("itm-7");
        WebView webView = (WebView) shown(activity).getView();
        // A link followed inside the page: the shadow keeps the history that the real view would.
        shadowOf(webView).pushEntryToHistory(activity.getItem().url);
        shadowOf(webView).pushEntryToHistory("https://example.com/menu/drinks");
        activity.onBackPressed();
        assertEquals("https://example.com/menu", webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedFileReachesTheWebPage() {
        ItmVActivity activity = open("itm-8");
        // A one-element array lets the lambda store the received value, since a captured local
        // must be effectively final.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        activity.getChromeClient().onShowFileChooser((WebView) shown(activity).getView(), callback, null);
        // Showing the chooser must start a chooser intent for a result.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/picked.png");
        // An OK result with data must pass exactly that one uri to the callback.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);
        // The callback is cleared once used, so a later result cannot reach it.
        assertNull(activity.filePathCallback);
    }

    @Test
    public void unknownItemShowsTheErrorAndNoFragment() {
        ItmVActivity activity = open("itm-none");
        // The server's error message is shown as the toast.
        assertEquals("Item not found", ShadowToast.getTextOfLatestToast());
        assertNull(activity.fragment);
        assertNull(shown(activity));
    }

}
