/*
 * Runs the conversation screen msgcvnac under Robolectric against the local test server. The tests
 * check how fetched messages are shown, how image attachments are uploaded or rejected, the
 * long-press options, the order button and the refresh paths. setUp starts the server and saves a
 * login and settings. open then launches the activity for a sender, and shown waits until the
 * first fragment holds messages. The helpers act on that screen: row builds list children, attach
 * feeds a file back as a picker result, option drives the long-press dialog and reload refetches.
 * The controller, activity and fragment fields carry the current screen between helpers, so open
 * or shown must run before any of them.
 */
package app.conversation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.main.ImageAct;
import com.melreRex.Bakusamdeliverypartner.act.msg.msgcvnac;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordcpact;
import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.helpers.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.model.AttachmentItem;

/**
 * A conversation opened in msgcvnac as the rider usr-1: with the store (store-1, which no test
 * changes) or with the admin (admin-1, where the tests add their images).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    /**
     * Kept so tests can pause, restart or recreate the screen, and so shown can read whichever
     * activity instance is current.
     */
    private ActivityController<msgcvnac> controller;
    private msgcvnac activity;
    /**
     * Set by shown, so after a recreate it points at the new fragment. reload and the waits read
     * it.
     */
    private ConversationFragment fragment;

    @Before
    public void setUp() {
        // The server must be up before any screen sends its first request.
        TestServer.start();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Saves a login so the screen starts as a logged-in user.
        prefs.saveLogin("user-token-1");
        prefs.saveSettings(false, false, false, 0, null, null, null, 0, 0, 0, null, 1, 0, 0, 0);
        // Robolectric's MimeTypeMap knows no extensions until told, so the png mapping is added
        // for photo.png to resolve to image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    /**
     * The intent carries user usr-1, the given sender id and sender type 1. Tests pass store-1 for
     * the fixed conversation and admin-1 where images get added.
     */
    private ConversationFragment open(String sender) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), msgcvnac.class)
                .putExtra(AppUtils.EXTRA_USER_ID, "usr-1").putExtra(AppUtils.EXTRA_SENDER_ID, sender)
                .putExtra(AppUtils.EXTRA_SENDER_TYPE, 1);
        // setup() drives the activity through create, start and resume, so the fragment is
        // attached before shown looks it up.
        controller = Robolectric.buildActivity(msgcvnac.class, intent).setup();
        return shown();
    }

    /** The conversation that the screen shows, once its messages are in. */
    private ConversationFragment shown() {
        activity = controller.get();
        // Assumes the conversation is the first fragment in the manager's list.
        ConversationFragment shown = (ConversationFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits, failing after ten seconds, until the server's messages are in, so an empty
        // conversation would time out here.
        TestServer.pumpUntil(() -> !shown.messages.isEmpty());
        // The field is set only once messages are in, so helpers never see a half-loaded fragment.
        fragment = shown;
        return shown;
    }

    private View row(int position) {
        ListView list = activity.findViewById(R.id.conversation_list);
        // A ListView has no children until laid out, so the shadow populates them for getChildAt
        // to find the row.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** Picks a file of the given name and size through the attach button. */
    private void attach(String name, int size) throws IOException {
        // A fresh temporary directory on each call lets names repeat between calls.
        File file = new File(Files.createTempDirectory("attach").toFile(), name);
        // A size of 0 writes the bytes of stubs/placeholder.png, a real image. A positive size
        // writes that many zero bytes, for example 2097153 for big.png.
        Files.write(file.toPath(), size > 0 ? new byte[size] : Files.readAllBytes(new File("stubs/placeholder.png").toPath()));
        // The attach button starts a picker for a result, and that picker's intent is the next one
        // taken below.
        activity.findViewById(R.id.attach_button).performClick();
        // Hands the file's URI back as RESULT_OK, as if the user had picked it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Long-presses a row and picks an option: 0 copy, 1 forward, 2 remove (then confirms). */
    private void option(View view, int which) {
        // The long press opens the options list, and performItemClick picks the option at position
        // which.
        view.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // Only remove asks for confirmation, so only then is the second dialog's positive button
        // pressed.
        if (which == 2) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private void reload() {
        // Clearing first means the wait below can only end on a fresh answer, not the old
        // contents.
        fragment.messages.clear();
        fragment.refreshMessages();
        TestServer.pumpUntil(() -> !fragment.messages.isEmpty());
    }

    /**
     * Opens the admin-1 conversation and attaches the placeholder image. The new message lands at
     * index before, the old size.
     */
    private AttachmentItem upload() throws IOException {
        int before = open("admin-1").messages.size();
        attach("photo.png", 0);
        // The progress dialog must be up while the upload is on its way.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.pumpUntil(() -> fragment.messages.size() > before);
        // The dialog is dismissed once the answer has added the message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return fragment.messages.get(before);
    }

    @Test
    public void showsTheConversationFromTheServer() {
        // store-1 holds six messages. Row 0 is text, row 2 an image with its text hidden, and row
        // 3 an order message whose button shows.
        open("store-1");
        assertEquals(6, fragment.messages.size());
        assertEquals("Your order is ready", ((TextView) row(0).findViewById(R.id.message_text)).getText().toString());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.message_image).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.message_text).getVisibility());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.order_button).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.order_button).getVisibility());
    }

    @Test
    public void uploadedImageAppearsAsNewMessage() throws IOException {
        AttachmentItem sent = upload();
        assertEquals(1, sent.type);
        assertEquals("usr-1", sent.fromViewUid);
        // The content is the uploaded file's URL under IMAGE_URL's upload/ path, keeping the .png
        // extension.
        assertTrue(sent.content.startsWith(AppUtils.IMAGE_URL + "upload/") && sent.content.endsWith(".png"));
        assertEquals(View.VISIBLE, row(fragment.messages.size() - 1).findViewById(R.id.message_image).getVisibility());
    }

    @Test
    public void overSizeOrNonImageFileOnlyToasts() throws IOException {
        int before = open("admin-1").messages.size();
        // 2 * 1024 * 1024 + 1 = 2097153 bytes, one byte over a 2 MiB limit.
        attach("big.png", 2 * 1024 * 1024 + 1);
        // The toast is posted to the main looper, so it is idled before being read.
        shadowOf(activity.getMainLooper()).idle();
        // The expected text fills the string's %d with 2 by plain replacement.
        assertEquals(activity.getString(R.string.message_conversation_attach_error_max_size).replace("%d", "2"),
                ShadowToast.getTextOfLatestToast());
        attach("notes.txt", 10);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.message_conversation_attach_error_not_supported), ShadowToast.getTextOfLatestToast());
        // No progress dialog was ever opened, so neither file was sent.
        assertNull(ShadowDialog.getLatestDialog());
        // Reloading from the server shows that no message was added.
        reload();
        assertEquals(before, fragment.messages.size());
    }

    @Test
    public void removeRemovesTheMessage() throws IOException {
        AttachmentItem sent = upload();
        // Long-presses the image view of the uploaded message, the last row, and removes it.
        option(row(fragment.messages.size() - 1).findViewById(R.id.message_image), 2);
        // Ends once the last message is no longer the uploaded one.
        TestServer.pumpUntil(() -> !fragment.messages.get(fragment.messages.size() - 1).id.equals(sent.id));
        // A fresh fetch shows the removal took effect on the server, not only in the list.
        reload();
        assertFalse(fragment.messages.get(fragment.messages.size() - 1).id.equals(sent.id));
    }

    @Test
    public void removeErrorShowsTheServersText() {
        open("store-1");
        // Removing row 0 of store-1 fails on the server, and its error text is shown as the toast.
        option(row(0), 2);
        TestServer.pumpUntil(() -> "Message not found".equals(ShadowToast.getTextOfLatestToast()));
        // A failed removal leaves all six messages in place.
        assertEquals(6, fragment.messages.size());
    }

    @Test
    public void copyAndForwardTheText() {
        open("store-1");
        // Option 0 copies row 1's text to the clipboard and toasts the copy success string.
        option(row(1), 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("On my way", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.message_conversation_options_copy_success), ShadowToast.getTextOfLatestToast());
        // Option 1 starts a chooser that wraps a share intent carrying the same text.
        option(row(1), 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("On my way", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void attachmentTapOpensImageAct() {
        open("store-1");
        // Tapping row 2's image starts ImageAct with the image's full URL on the test server.
        row(2).findViewById(R.id.message_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/images/upload/m3.png", intent.getStringExtra(AppUtils.EXTRA_IMAGE_URL));
        // Building the started intent shows that ImageAct puts an ImageView first in its
        // container.
        ImageAct image = Robolectric.buildActivity(ImageAct.class, intent).setup().get();
        assertTrue(image.<android.view.ViewGroup>findViewById(R.id.container).getChildAt(0) instanceof ImageView);
    }

    /** With app_type 1, an order on its way (status 2) or pending (0) opens by its order_status; others may not. */
    @Test
    public void orderButtonOpensTheScreenItsStatusSelects() {
        // The status-to-screen mapping checked below holds only with the resource app_type set to
        // 1.
        assertEquals(1, RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.app_type));
        open("store-1");
        // Row 3 + i opens screens[i]: row 3 opens ordcpact for ORD-1002, and row 4 opens ordetact
        // for ORD-1001.
        Class<?>[] screens = {ordcpact.class, ordetact.class};
        for (int i = 0; i < 2; i++) {
            row(3 + i).findViewById(R.id.order_button).performClick();
            // The click waits on a server answer before a screen starts, so the wait peeks until
            // one appears.
            TestServer.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // Taking the intent empties the queue, so the next pass's peek sees only the new
            // start.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? "ORD-1002" : "ORD-1001", intent.getStringExtra(AppUtils.EXTRA_UNIQUE_ID));
        }
        View button = row(5).findViewById(R.id.order_button);
        button.performClick();
        // Row 5's order may not be opened. The wait ends once the button is enabled, and then only
        // the toast must have appeared.
        TestServer.pumpUntil(button::isEnabled);
        assertEquals(activity.getString(R.string.message_conversation_order_not_allowed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A push makes the open conversation reload: it then shows the image sent from another screen. */
    @Test
    public void pushRefreshReloadsTheConversation() throws IOException {
        // first is the earlier screen. upload opens a second admin-1 screen and sends the image
        // from there.
        ConversationFragment first = open("admin-1");
        AttachmentItem sent = upload();
        // The earlier screen has not yet seen the new image.
        assertFalse(first.messages.get(first.messages.size() - 1).id.equals(sent.id));
        // A push whose data type is message reaches the app's messaging service directly, with no
        // real delivery.
        Robolectric.setupService(FirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app").addData("type", "message").build());
        // The earlier screen reloads on the push, so its last message becomes the uploaded one.
        TestServer.pumpUntil(() -> first.messages.get(first.messages.size() - 1).id.equals(sent.id));
    }

    /** The refresh broadcast still reloads the conversation after the screen was left, and after it turned. */
    @Test
    public void refreshReloadsAfterReturningAndTurning() {
        open("store-1");
        // Leaving and returning to the screen must keep it listening for the refresh broadcast.
        controller.pause().stop().restart().resume();
        // Emptying the list means only a reload triggered by the broadcast can end the wait.
        fragment.messages.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppUtils.ACTION_REFRESH_MESSAGES));
        TestServer.pumpUntil(() -> !fragment.messages.isEmpty());

        // recreate builds a new activity and fragment, which shown picks up into the fields.
        controller.recreate();
        ConversationFragment turned = shown();
        turned.messages.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppUtils.ACTION_REFRESH_MESSAGES));
        TestServer.pumpUntil(() -> !turned.messages.isEmpty());
    }
}
