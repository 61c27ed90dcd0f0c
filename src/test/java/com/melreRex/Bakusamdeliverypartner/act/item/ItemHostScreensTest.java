/*
 * One Robolectric test starts TestServer and builds each of five host activities with the uid
 * itm-1. For each one it waits until the container fragment's view has a non-empty title, checks
 * that the title is Fried Rice, then runs the check for that screen. The title helper reads the
 * title text, and row asks the adapter of R.id.list to build the row view at a position.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.TestServer;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The five item host screens, each started with an item's uid, show that item from the server:
 * the info with its working hours, the cart keeping its delivery address, the catalogue card
 * opening the item, the reactions with their reviews and images.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemHostScreensTest {

    @Test
    public void eachHostScreenShowsItsItem() {
        TestServer.start();
        // Every screen below gets the same uid, so each one must show the same item's title.
        Class<?>[] screens = {itdaact.class, itdact.class, itdca.class, itdcaaac.class, itreact.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(AppUtils.EXTRA_VIEW_UID, "itm-1");
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = Robolectric.buildActivity((Class<AppCompatActivity>) screen, intent).setup().get();
            View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
            // The catalogue's title is in its card, which the grid adds once the item has come.
            TestServer.pumpUntil(() -> root.findViewById(R.id.title) != null && title(root).length() > 0);
            // The screen's simple name is the failure message, so a failing screen is named.
            assertEquals(screen.getSimpleName(), "Fried Rice", title(root));
            if (screen == itdaact.class) {
                View row = row(root, 1);
                // Row 1 must show the entry at index 5 of working_hour_days with its hours.
                assertEquals(activity.getResources().getStringArray(R.array.working_hour_days)[5], ((TextView) row.findViewById(R.id.day)).getText());
                assertEquals("10:00 - 22:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
            }
            if (screen == itdca.class) {
                ((TextView) root.findViewById(R.id.district)).setText("Menteng");
                root.findViewById(R.id.save_address).performClick();
                // A fresh model filled from preferences shows the typed district was saved, not
                // just shown on screen.
                ItemModel saved = new ItemModel();
                new AppPreferences(activity).loadAddress(saved);
                assertEquals("Menteng", saved.districtName);
            }
            if (screen == itdcaaac.class) {
                row(root, 0).performClick();
                // Tapping the first card must start an activity carrying the same uid.
                assertEquals("itm-1", shadowOf(activity).getNextStartedActivity().getStringExtra(AppUtils.EXTRA_VIEW_UID));
            }
            if (screen == itreact.class) {
                View review = row(root, 0);
                assertEquals("Hot and fast", ((TextView) review.findViewById(R.id.comment)).getText());
                assertEquals(2, ((ViewPager) review.findViewById(R.id.review_images_pager)).getAdapter().getCount());
                // A review with no images hides its pager.
                assertEquals(View.GONE, row(root, 1).findViewById(R.id.review_images_pager).getVisibility());
            }
        }
    }

    private static String title(View root) {
        return ((TextView) root.findViewById(R.id.title)).getText().toString();
    }

    private static View row(View root, int position) {
        AdapterView<?> list = root.findViewById(R.id.list);
        // Checked first, so a missing adapter fails with an assertion and not a null pointer.
        assertNotNull(list.getAdapter());
        // A null convert view makes the adapter build a new row, which is not the view drawn on
        // screen; a click on it runs only the listeners the adapter set on that row.
        return list.getAdapter().getView(position, null, list);
    }

}
