/*
 * Robolectric tests of the partner's balance tab in the admin area and the broadcast screen its
 * button opens, run against TestServer. Helpers parse the shown amounts and count logged answers
 * per request, so the tests can wait for a given number of answers. The tests check that the
 * totals add up and that pages are appended, that a page left while loading still arrives and that
 * a new tab view shows the report at once. They also check error toasts, that a broadcast is sent
 * only after confirmation, and that a cropped image is uploaded with the chosen type.
 */
package app.balance_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.admin.info.AdminInfoFragment;
import app.admin.info.AdminInfoFragmentTest;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.wdg.tl.AdminInfoLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * A partner's balance tab in the admin area, and the broadcast screen that its button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceReportTest {

    /**
     * Parses the number after the first space with the default locale's format; for "Rp 1,250" in
     * an English locale it returns 1250. With no space, indexOf gives -1, so the whole text is
     * parsed.
     */
    private static long amount(AppViewActivity activity, int id) throws Exception {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        return NumberFormat.getNumberInstance(Locale.getDefault()).parse(text.substring(text.indexOf(' ') + 1)).longValue();
    }

    /**
     * Counts log lines under the tag that start with "[request][" plus LOG_RESPONSE plus "]", the
     * shape the response listeners log, so only answers to that request are counted.
     */
    private static int responses(String tag, String request) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.startsWith("[" + request + "][" + AppUtils.LOG_RESPONSE + "]") ? 1 : 0;
        }
        return count;
    }

    /** The partner's admin area on its balance tab, once both first-page answers (view and tab) are in. */
    private static AppViewActivity openBalanceTab() {
        // The partner token is the one whose admin area has a Balance tab at index 2.
        AppViewActivity activity = AdminInfoFragmentTest.openAdminArea("partner-token-2");
        ((AdminInfoLayout) activity.findViewById(R.id.admin_info_tab)).getTabAt(2).select();
        // Waits for exactly two answers; a third answer logged before the check would keep this
        // condition false.
        TestServer.pumpUntil(() -> responses(MyAppBalanceReportFragment.TAG, "view_my_app_balance_report") == 2);
        return activity;
    }

    private static MyAppBroadcastFragment openBroadcast(AppViewActivity activity) {
        activity.findViewById(R.id.my_app_balance_report_broadcast_button).performClick();
        // Idles the main looper so the click's fragment change has finished before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the broadcast screen is not the container's fragment.
        return (MyAppBroadcastFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void balanceTabShowsTotalsAndAppendsPages() throws Exception {
        AppViewActivity activity = openBalanceTab();
        assertEquals("Delivery Partner", ((TextView) activity.findViewById(R.id.header)).getText().toString());
        // The three shown amounts are parsed back, and the total must equal admin plus users.
        assertEquals(amount(activity, R.id.total_value), amount(activity, R.id.admin_value) + amount(activity, R.id.users_value));
        ListView list = activity.findViewById(R.id.detail_list);
        View reload = activity.findViewById(R.id.my_app_balance_report_reload_button);
        View loading = activity.findViewById(R.id.my_app_balance_report_reload_loading);
        // The first page holds four rows.
        assertEquals(4, list.getAdapter().getCount());

        // each reload appends the next page; the button goes once the last page is in
        while (reload.getVisibility() == View.VISIBLE) {
            // The count before each reload, so the check below needs at least one new row from
            // every page.
            int shown = list.getAdapter().getCount();
            reload.performClick();
            // The loading view turns INVISIBLE once the page has arrived.
            TestServer.pumpUntil(() -> loading.getVisibility() == View.INVISIBLE);
            assertTrue(list.getAdapter().getCount() > shown);
        }
        // Index 4 is the first row appended after the four-row first page, so this checks an
        // appended row's note.
        TextView note = list.getAdapter().getView(4, null, list).findViewById(R.id.detail_note);
        assertEquals("Order payment", note.getText().toString());
    }

    @Test
    public void pageLeftWhileLoadingLoadsOnReturnAndANewViewShowsTheReport() {
        ActivityController<AppViewActivity> controller = AdminInfoFragmentTest.startAppView("partner-token-2");
        AppViewActivity activity = controller.get();
        AdminInfoFragmentTest.openAdminArea(activity);
        AdminInfoLayout tabs = activity.findViewById(R.id.admin_info_tab);
        tabs.getTabAt(2).select();
        // Same wait as openBalanceTab, written out here because the controller is needed for the
        // lifecycle steps.
        TestServer.pumpUntil(() -> responses(MyAppBalanceReportFragment.TAG, "view_my_app_balance_report") == 2);
        ListView list = activity.findViewById(R.id.detail_list);
        View loading = activity.findViewById(R.id.my_app_balance_report_reload_loading);

        // the app is left while the next page is on its way, then taken up again
        TestServer.holdingRequests(() -> {
            // The next page is asked for, and the activity is stopped and resumed while answers
            // are held, so the answer can only arrive after the resume.
            activity.findViewById(R.id.my_app_balance_report_reload_button).performClick();
            controller.pause().stop().restart().resume();
        });
        TestServer.pumpUntil(() -> loading.getVisibility() == View.INVISIBLE);
        // More than four rows means the page asked for before the stop was appended after the
        // return.
        assertTrue(list.getAdapter().getCount() > 4);

        // back on the balance tab, its new view shows the report at once, while it is fetched again
        TestServer.holdingRequests(() -> {
            // Tab 0 then tab 2 gives the balance tab a fresh view; with answers held, the header
            // and rows below can only come from the report already loaded.
            tabs.getTabAt(0).select();
            tabs.getTabAt(2).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Delivery Partner", ((TextView) activity.findViewById(R.id.header)).getText().toString());
            assertTrue(((ListView) activity.findViewById(R.id.detail_list)).getAdapter().getCount() > 4);
        });
    }

    @Test
    public void balanceReportErrorShowsItsText() {
        AppViewActivity activity = AdminInfoFragmentTest.openAdminArea("partner-token-2");
        // the session ends while the admin area is open: the server refuses the report's token
        new AppPreferences(activity).saveLogin("expired-token");
        ((AdminInfoLayout) activity.findViewById(R.id.admin_info_tab)).getTabAt(2).select();
        // The error answer is waited for the same way as a normal one, then its text must be the
        // latest toast.
        TestServer.pumpUntil(() -> responses(MyAppBalanceReportFragment.TAG, "view_my_app_balance_report") == 2);
        assertEquals("Invalid or missing token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadcastSendsOnlyAConfirmedMessage() {
        AppViewActivity activity = openBalanceTab();
        MyAppBroadcastFragment broadcast = openBroadcast(activity);
        // Taken before sending with an empty message; the check below needs this same dialog to
        // still be the latest, meaning no confirmation opened.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.broadcast_send_button).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // Choosing the driver item updates the info text after the main looper runs.
        broadcast.views.typeSpinner.setSelection(MyAppBroadcastFragment.ITEM_DRIVER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Every driver of the app receives this broadcast.", broadcast.views.infoText.getText().toString());
        broadcast.views.messageInput.setText("Kitchen closes at nine tonight");
        // With a message entered, send now asks for confirmation instead of sending.
        activity.findViewById(R.id.broadcast_send_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Send this message to all drivers?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only this positive button sends; the wait ends on the success toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.pumpUntil(() -> "Broadcast sent.".equals(ShadowToast.getTextOfLatestToast()));

        // back to the admin area, which stayed below on its balance tab
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Idles so the back press's fragment pop has finished before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdminInfoFragment);
        // The admin area comes back on the balance tab it was left on, with the broadcast button
        // shown.
        assertEquals(2, ((AdminInfoLayout) activity.findViewById(R.id.admin_info_tab)).getSelectedTabPosition());
        assertTrue(activity.findViewById(R.id.my_app_balance_report_broadcast_button).isShown());
    }

    @Test
    public void croppedImageIsUploadedWithTheSpinnersType() throws Exception {
        AppViewActivity activity = openBalanceTab();
        MyAppBroadcastFragment broadcast = openBroadcast(activity);
        // The spinner's partner item sets the type sent with the image.
        broadcast.views.typeSpinner.setSelection(MyAppBroadcastFragment.ITEM_PARTNER);
        activity.findViewById(R.id.broadcast_image_button).performClick();
        // The image button starts the cropper for a result, and that started intent is reused to
        // deliver the result.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        // Writes an 8 by 8 PNG to the cache dir and returns its file URI as the cropper's result
        // data.
        File file = new File(activity.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // One upload answer means the cropped file was sent after the result arrived.
        TestServer.pumpUntil(() -> responses(MyAppBroadcastFragment.TAG, "upload_broadcast_image") == 1);
        // the server's answer names the type it was sent
        assertTrue(ShadowLog.getLogsForTag(MyAppBroadcastFragment.TAG).get(0).msg.endsWith("\"type\":2}}"));
        // The upload path ends with the same toast as a text broadcast.
        assertEquals("Broadcast sent.", ShadowToast.getTextOfLatestToast());
    }
}
