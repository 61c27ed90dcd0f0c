/*
 * Drives the complaint and review screens through Robolectric by answering each start-for-result
 * step by hand. cropIntoEmptySlot taps the first empty image slot and runs CropImageActivity with
 * the intent the screen started. It answers the cropper's content-picker request with a prepared
 * photo, then hands the cropper's result back to the screen. slots tells filled slots from empty
 * ones by scale type, and assertSlotImages checks the decoded sizes. send hooks a finished-request
 * listener onto AppController's Volley queue, taps send and returns the first finished request's
 * form body, so the text, rating and image fields can be checked.
 */
package com.melreRex.Bakusamdeliverypartner.act.ord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Complaint and review as the conversation's order button and the review check open them: each
 * tapped slot goes through the cropper, whose picker is answered with a photo, and the text, rating
 * and cropped images are sent. Native graphics: the slots decode the cropped files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderFeedbackTest {
    /**
     * The picked source image, rewritten into the app's cache directory before each test.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin("user-token-4");
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 600x300 (2:1) source matches neither expected slot size, 1024x768 or 720x720.
            // The asserted sizes therefore come from the screen's crop, not from the source shape.
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps an empty slot and picks the photo in the cropper that the slot starts. */
    private void cropIntoEmptySlot(Activity activity) {
        // get(0) throws IndexOutOfBoundsException when no slot is still CENTER, that is, when
        // every slot found is already filled.
        slots(activity, ImageView.ScaleType.CENTER).get(0).performClick();
        // Takes and removes the crop request the tap recorded, so a second call sees only the next
        // slot's request.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        // The cropper asks for a chooser whose wrapped EXTRA_INTENT is the GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // Answers the picker with the photo's file uri. The cropper then finishes with its own
        // result code and intent.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Delivers the cropper's result to the screen under the original crop request, as the
        // platform would when the cropper closes.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The pager's slots: empty ones keep the layout's CENTER, filled ones show their image FIT_XY. */
    private static List<ImageView> slots(Activity activity, ImageView.ScaleType scaleType) {
        ViewPager pager = activity.findViewById(R.id.feedback_images);
        List<ImageView> found = new ArrayList<>();
        // Each pager child is cast to ImageView, so any other kind of child would throw
        // ClassCastException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i)).getScaleType() == scaleType) {
                found.add((ImageView) pager.getChildAt(i));
            }
        }
        return found;
    }

    /** The filled slots show the cropped images at the asked size (and so the asked ratio). */
    private static void assertSlotImages(Activity activity, int count, int width, int height) {
        List<ImageView> filled = slots(activity, ImageView.ScaleType.FIT_XY);
        // The count covers only filled slots. For the complaint test, 2 means both crops landed in
        // separate slots.
        assertEquals(count, filled.size());
        for (ImageView slot : filled) {
            assertEquals(width, slot.getDrawable().getIntrinsicWidth());
            assertEquals(height, slot.getDrawable().getIntrinsicHeight());
        }
    }

    /** Taps send and returns the form that went to the server once its answer is handled. */
    private String send(Activity activity) throws Exception {
        // Reached through ReflectionHelpers, so the call works whatever the method's visibility.
        RequestQueue queue = ReflectionHelpers.callInstanceMethod(AppController.getInstance(), "getRequestQueue");
        List<Request<?>> sent = new ArrayList<>();
        // Volley calls this listener when a request finishes, on success or error. It is added
        // before the tap so the send cannot finish unseen.
        queue.addRequestFinishedListener(sent::add);
        activity.findViewById(R.id.feedback_send).performClick();
        TestServer.pumpUntil(() -> !sent.isEmpty());
        // Takes the first request that finished after the listener was added, and getBody gives
        // its encoded form. This is why the method declares throws Exception.
        return new String(sent.get(0).getBody());
    }

    @Test
    public void complaintWithTwoCroppedImagesReachesServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ordcpact.class).putExtra(AppUtils.EXTRA_UNIQUE_ID, "ORD-3002");
        ordcpact activity = Robolectric.buildActivity(ordcpact.class, intent).setup().get();
        cropIntoEmptySlot(activity);
        cropIntoEmptySlot(activity);
        // Both crops give 1024x768 images, a 4:3 ratio for the complaint.
        assertSlotImages(activity, 2, 1024, 768);
        ((EditText) activity.findViewById(R.id.feedback_text)).setText("Cold food");
        String form = send(activity);

        assertEquals("Complaint sent", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Form values are URL-encoded, so the space in "Cold food" arrives as "+". Two filled
        // slots send image_1 and image_2.
        assertTrue(form.contains("text=Cold+food") && form.contains("image_2="));
        // No third image field is sent, because only two slots were filled.
        assertFalse(form.contains("image_3="));
    }

    @Test
    public void reviewWithRatingAndImageReachesServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ordgivrevact.class).putExtra(AppUtils.EXTRA_UNIQUE_ID, "ORD-3001");
        ordgivrevact activity = Robolectric.buildActivity(ordgivrevact.class, intent).setup().get();
        cropIntoEmptySlot(activity);
        // The review's single crop is 720x720, a square.
        assertSlotImages(activity, 1, 720, 720);
        ((RatingBar) activity.findViewById(R.id.feedback_rating)).setRating(4);
        ((EditText) activity.findViewById(R.id.feedback_text)).setText("Warm and tasty");
        String form = send(activity);

        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The rating bar's 4 is sent as the integer text "4", next to the comment and the one
        // image.
        assertTrue(form.contains("rating=4") && form.contains("comment=Warm+and+tasty") && form.contains("image_1="));
        // Only one slot was filled, so image_2 is absent.
        assertFalse(form.contains("image_2="));
    }
}
