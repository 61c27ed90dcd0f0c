/*
 * Robolectric test of the partner's message list, hosted by itself in a bare AppCompatActivity
 * against TestServer. The row and unread helpers find a conversation by title in the shadow list.
 * The test checks unread counts and that a recycled row's bold title is reset. It also checks that
 * opening a conversation and returning clears its count, and that a long press offers options
 * without opening the row, whose first option removes it.
 */
package app.base.main.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.msg.msgcvnac;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The partner's (usr-2) message list: conversations c3 (the admin, one unread) and c4 (the store);
 * no other test reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminMessageFragmentTest {
    /**
     * Set by the test before row or unread is called; both read from it.
     */
    private ListView list;

    private View row(String title) {
        // populateItems lays out the adapter's rows on the shadow list so findItemContainingText
        // can search them after each refresh.
        shadowOf(list).populateItems();
        return shadowOf(list).findItemContainingText(title);
    }

    private String unread(String title) {
        TextView count = row(title).findViewById(R.id.num_messages);
        // A hidden counter reads as the empty string, so the Kitchen row with nothing unread gives
        // "".
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void listShowsUnreadCountsOpensAndRemovesConversations() {
        TestServer.start();
        // Saved before the fragment is added, so its first load already carries the partner's
        // token.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin("partner-token-2");
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AdminMessageFragment.newInstance()).commitNow();
        list = activity.findViewById(R.id.message_list);
        // Waits until both conversations, c3 and c4, are listed.
        TestServer.pumpUntil(() -> list.getCount() == 2);
        assertEquals("1", unread("Admin"));
        assertEquals("", unread("Kitchen"));

        // the list hands the unread row's view on to the read row, whose title is then plain
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.title_text);
        // Finds which adapter position holds Admin, since the test does not fix the server's
        // order.
        int admin = title.getText().toString().equals("Admin") ? 0 : 1;
        View recycled = list.getAdapter().getView(admin, null, list);
        // The unread Admin row is built fresh with a bold title.
        assertEquals(Typeface.BOLD, ((TextView) recycled.findViewById(R.id.title_text)).getTypeface().getStyle());
        // The same view is passed as convertView for the read row, and the adapter must set its
        // title back to normal.
        list.getAdapter().getView(1 - admin, recycled, list);
        assertEquals(Typeface.NORMAL, ((TextView) recycled.findViewById(R.id.title_text)).getTypeface().getStyle());

        row("Admin").performClick();
        // The row opens the conversation for a result, carrying the admin as sender and usr-2 as
        // user.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(msgcvnac.class.getName(), intent.getComponent().getClassName());
        assertEquals("admin-1", intent.getStringExtra(AppUtils.EXTRA_SENDER_ID));
        assertEquals("usr-2", intent.getStringExtra(AppUtils.EXTRA_USER_ID));
        // Builds the conversation from that exact intent and waits for its single message; the
        // test then expects Admin's unread count to be gone.
        ActivityController<msgcvnac> conversation = Robolectric.buildActivity(msgcvnac.class, intent).setup();
        TestServer.pumpUntil(() -> ((ListView) conversation.get().findViewById(R.id.conversation_list)).getCount() == 1);
        conversation.pause().stop().destroy();
        // Even a cancelled result must make the list refresh and drop the count.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        TestServer.pumpUntil(() -> unread("Admin").isEmpty());

        // a long press offers the options only: the row does not open its conversation too
        View kitchen = row("Kitchen");
        long down = SystemClock.uptimeMillis();
        // A down event, an idle of the long-press timeout plus 200 ms, then an up event make a
        // long press from touch events.
        kitchen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        kitchen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity shows the long press did not also act as a click.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the first option removes one conversation, leaving a single row.
        TestServer.pumpUntil(() -> list.getCount() == 1);
        // Admin is still listed, so the long-pressed Kitchen row is the one removed.
        assertNotNull(row("Admin"));
    }
}
