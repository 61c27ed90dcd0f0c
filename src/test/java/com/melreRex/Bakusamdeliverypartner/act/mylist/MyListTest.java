/*
 * Drives the create and update list screens under Robolectric against the test server that setUp
 * starts. Before each test a login token is saved. Helpers build the launch intent, wait for the
 * update screen's form, read its fields, and fill and submit the form. save returns the view uid
 * the finished screen hands back, so a later load of that uid shows what the server kept. The
 * create test chains save into load, and the update test recreates the activity before saving. The
 * error test checks the toast for an unknown uid and for a device with no active network.
 */
package com.melreRex.Bakusamdeliverypartner.act.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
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
 * The list screens, started by intent with the extras they read (nothing in the app opens them):
 * a new list saved and then loaded back, an existing list loaded, edited and saved, and their
 * error answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListTest {
    @Before
    public void setUp() {
        // Started before any screen is built, so the first request a screen sends already gets an
        // answer.
        TestServer.start();
        // Saved before each screen is built, so every screen finds the token already stored when
        // it starts.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin("user-token-1");
    }

    /**
     * The component uid is fixed to "cmp-menu" and only the view uid varies. The create test
     * passes null, which puts a null string extra under EXTRA_VIEW_UID.
     */
    private static Intent intent(Class<?> screen, String viewUid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(AppUtils.EXTRA_COMPONENT_UID, "cmp-menu").putExtra(AppUtils.EXTRA_VIEW_UID, viewUid);
    }

    /**
     * Builds and sets up a fresh update screen for the uid, then blocks until its loaded form can
     * be read.
     */
    private static MyListUpdateActivity load(String viewUid) {
        return loaded(Robolectric.buildActivity(MyListUpdateActivity.class, intent(MyListUpdateActivity.class, viewUid)).setup());
    }

    private static MyListUpdateActivity loaded(ActivityController<MyListUpdateActivity> controller) {
        MyListUpdateActivity activity = controller.get();
        // The form is not in the view tree until the load answer is handled. The error test
        // asserts it stays absent for an unknown uid, so findViewById returning non-null marks a
        // finished load.
        TestServer.pumpUntil(() -> activity.findViewById(R.id.list_name) != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        // The id must name an EditText in the activity's layout, otherwise the cast throws
        // ClassCastException.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Fills the form, taps save and returns the view uid the closed screen hands back. */
    private static String save(Activity activity, String name, String description) {
        ((EditText) activity.findViewById(R.id.list_name)).setText(name);
        ((EditText) activity.findViewById(R.id.list_description)).setText(description);
        // The save is answered asynchronously, so the toast and result are checked only after
        // pumping until the screen finishes itself.
        activity.findViewById(R.id.list_save).performClick();
        TestServer.pumpUntil(activity::isFinishing);
        assertEquals("List saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The screen must set a result intent carrying EXTRA_VIEW_UID. For a new list this is the
        // uid the server assigned, and for an existing one it is the same uid it was opened with.
        return shadowOf(activity).getResultIntent().getStringExtra(AppUtils.EXTRA_VIEW_UID);
    }

    @Test
    public void createSavesNewListThatServerReturns() {
        // No view uid: the create screen starts with an empty form and needs no load, so it is
        // read right after setup.
        MyListCreateActivity activity = Robolectric.buildActivity(MyListCreateActivity.class,
                intent(MyListCreateActivity.class, null)).setup().get();
        String viewUid = save(activity, "Dinner", "For the family");

        // A separate update screen loads the returned uid, so the asserts below see the server's
        // stored copy rather than the fields just typed.
        MyListUpdateActivity loaded = load(viewUid);
        assertEquals("Dinner", text(loaded, R.id.list_name));
        assertEquals("For the family", text(loaded, R.id.list_description));
    }

    @Test
    public void updateLoadsListAndSavesEditAfterTurning() {
        ActivityController<MyListUpdateActivity> controller = Robolectric.buildActivity(MyListUpdateActivity.class,
                intent(MyListUpdateActivity.class, "lst-1")).setup();
        // "lst-1" is a list the test server knows, named "Lunch picks".
        assertEquals("Lunch picks", text(loaded(controller), R.id.list_name));
        // recreate() runs a configuration change such as a turn. The name is read with no pumping,
        // so the recreated screen must show it on its own.
        MyListUpdateActivity activity = controller.recreate().get();
        assertEquals("Lunch picks", text(activity, R.id.list_name));
        // Saving an existing list hands back the uid it was opened with.
        assertEquals("lst-1", save(activity, "Lunch picks", "Only the spicy ones"));

        // A fresh load of "lst-1" shows the edited description, so the save changed the server's
        // copy.
        assertEquals("Only the spicy ones", text(load("lst-1"), R.id.list_description));
    }

    @Test
    public void errorAnswerAndNoNetworkShowToasts() {
        MyListUpdateActivity activity = Robolectric.buildActivity(MyListUpdateActivity.class,
                intent(MyListUpdateActivity.class, "lst-none")).setup().get();
        // An unknown uid builds no form, so the test waits for any toast instead of for list_name.
        TestServer.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("List not found", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.list_name));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection. The toast is asserted straight
        // after setup with no pumping, so the screen shows it before sending anything.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MyListUpdateActivity.class, intent(MyListUpdateActivity.class, "lst-1")).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
    }
}
