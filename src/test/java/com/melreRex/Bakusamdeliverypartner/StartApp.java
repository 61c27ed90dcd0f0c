package com.melreRex.Bakusamdeliverypartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreRex.Bakusamdeliverypartner.act.app.AppViewActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host, not a test (its name keeps it out of the test run): starts the
 * replacement server, launches AppViewActivity, pumps until the app view has arrived, prints the
 * screen's visible texts in order and draws the screen into target/app-view.png. With
 * -Dlogin=TOKEN it starts as a user who has logged in with that token. Run from the project root:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=user-token-1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The texts of the visible text views under view, in order; with onScreen, of those the screen shows. */
    public static List<String> texts(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree; with onScreen, a view outside the visible area is
        // skipped in the same way.
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return out;
        }
        // Empty text views add nothing, so the list holds only texts that show.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first: a group's own text comes before its children's, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i), onScreen));
        }
        return out;
    }

    @Test
    public void launch() throws IOException {
        TestServer.start();
        // Without -Dlogin the app starts as a user who has not logged in.
        if (System.getProperty("login") != null) {
            new AppPreferences(RuntimeEnvironment.getApplication()).saveLogin(System.getProperty("login"));
        }
        AppViewActivity activity = Robolectric.buildActivity(AppViewActivity.class).setup().get();
        TestServer.pumpUntil(() -> activity.getApp() != null);
        // A second more for the answers that follow the app view (token, order checks, images).
        long settled = System.currentTimeMillis() + 1000;
        // The looper is pumped rather than slept, so answers that arrive during this second are
        // still handled.
        TestServer.pumpUntil(() -> System.currentTimeMillis() > settled);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + texts(screen, true));
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + texts(window, true));
            // Centres the dialog over the screen: a 480-wide screen and a 320-wide dialog give an
            // offset of 80.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        Intent started;
        // Drains every activity the launch started, in the order it started them.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("Started: " + started.getComponent().getShortClassName() + " " + started.getExtras());
        }
        // The path is relative to the working directory, which is why the command runs from the
        // project root.
        try (OutputStream out = new FileOutputStream("target/app-view.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn: target/app-view.png");
    }
}
