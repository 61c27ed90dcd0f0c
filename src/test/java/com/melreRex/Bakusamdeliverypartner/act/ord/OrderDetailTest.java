/*
 * Opens the order detail activity with an order number extra, after saving a login and setting the
 * language to "en", because the expected strings such as "Rp 5,000" and "2 May 2024 12:25" are in
 * English form. The tests pump the test server until the lines list gets an adapter, then build
 * rows by calling getView on the adapters directly. A reload is detected by the lines adapter
 * being replaced with a new instance after the refresh broadcast. The second test checks that a
 * recreated screen still reloads on the broadcast, and that destroying it leaves no receiver for
 * that action. The third checks the server's message and the hidden content.
 */
package com.melreRex.Bakusamdeliverypartner.act.ord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * The order detail as the pending-order button opens it: the server's lines and history, a reload
 * on the refresh broadcast, and the server's message for an unknown order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Before
    public void setUp() {
        TestServer.start();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.saveLogin("user-token-1");
        prefs.setLanguage("en");
    }

    /**
     * Returns right after setup, while the order is still loading. Callers must pump before
     * reading the lists.
     */
    private static ordetact open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ordetact.class).putExtra(AppUtils.EXTRA_UNIQUE_ID, orderNo);
        return Robolectric.buildActivity(ordetact.class, intent).setup().get();
    }

    /**
     * Reads a TextView under any view, whether a list row or the window's decor view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLinesAndHistoryAndReloadsOnBroadcast() {
        ordetact activity = open("ORD-1002");
        ListView lines = activity.findViewById(R.id.order_lines);
        ListView history = activity.findViewById(R.id.order_history);
        // The adapters are set only when the order answer is handled. The history list is read
        // below without its own wait, so it is filled by the same answer.
        TestServer.pumpUntil(() -> lines.getAdapter() != null);

        assertEquals("ORD-1002", text(activity.getWindow().getDecorView(), R.id.order_no));
        assertEquals(2, lines.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row. Index 1 is the second of the two
        // lines.
        View line = lines.getAdapter().getView(1, null, lines);
        assertEquals("Iced Tea", text(line, R.id.title));
        assertEquals("Rp 5,000", text(line, R.id.price));
        View step = history.getAdapter().getView(1, null, history);
        assertEquals("Rider on the way", text(step, R.id.description));
        assertEquals("2 May 2024 12:25", text(step, R.id.date));

        // The current adapter is kept by reference, because a reload sets a new adapter; the wait
        // below compares identity, not content.
        ListAdapter shown = lines.getAdapter();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppUtils.ACTION_REFRESH_ORDER));
        TestServer.pumpUntil(() -> lines.getAdapter() != shown);
        // The reload fetches the same order, so the line count is unchanged.
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void turnedScreenReloadsOnBroadcastAndClosedOneListensNoMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ordetact.class).putExtra(AppUtils.EXTRA_UNIQUE_ID, "ORD-1002");
        ActivityController<ordetact> controller = Robolectric.buildActivity(ordetact.class, intent).setup();
        // Recreated before the first wait, so the broadcast below must reach the receiver of the
        // new instance.
        controller.recreate();
        ListView lines = controller.get().findViewById(R.id.order_lines);
        TestServer.pumpUntil(() -> lines.getAdapter() != null);
        ListAdapter shown = lines.getAdapter();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppUtils.ACTION_REFRESH_ORDER));
        TestServer.pumpUntil(() -> lines.getAdapter() != shown);

        controller.pause().stop().destroy();
        // After destroy, no receiver is left for the refresh action, so a later broadcast reaches
        // no closed screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(AppUtils.ACTION_REFRESH_ORDER)).isEmpty());
    }

    @Test
    public void unknownOrderShowsServerMessage() {
        ordetact activity = open("ORD-9999");
        TextView message = activity.findViewById(R.id.order_message);
        // The message view becomes VISIBLE only once the error answer is handled.
        TestServer.pumpUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Order not found", message.getText().toString());
        // The content is INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.order_content).getVisibility());
    }
}
