/*
 * Drives the app from its launcher activity, through the dialogs, guide and login screens, to the
 * screen shown after login, then prints that window's visible text and saves a PNG of it. One
 * controller field holds the activity in front. open replaces it and pauses and stops the previous
 * one. next runs the main looper until the current activity starts another and then opens that
 * one, so find and click always act on whichever screen came last. The login uses the first entry
 * of the server state's accounts array.
 */
package com.jh.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README "Start"): the host's part on a first run against the server stand-in. It opens
 * the manifest's launcher activity, agrees as a user would, follows the screens to the login, logs
 * in with the seed's first account and prints and draws the screen it ends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {
    /**
     * Null until the first open; after that, each open replaces it with the newly set-up activity.
     */
    private ActivityController<? extends Activity> screen;

    @Test
    public void start() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each lookup takes the most recently shown dialog, so these two clicks only work in this
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_protocol_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_sure).performClick();
        next();
        click(R.id.btn_guide_start);
        next();
        click(R.id.tv_user_book);
        // The book view brings up a dialog instead of an activity; the click in that dialog starts
        // the screen that the following next opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_account).performClick();
        next();
        // Credentials come from the first element of the accounts array, read as strings from its
        // account and password members.
        JsonObject account = server.state().array("accounts").get(0).getAsJsonObject();
        ((EditText) find(R.id.et_login_account)).setText(account.get("account").getAsString());
        ((EditText) find(R.id.et_login_password)).setText(account.get("password").getAsString());
        click(R.id.btn_login);
        next();
        // Login counts as done only once the post-login screen has filled its address text; before
        // that the window may still lack its final content.
        waitFor(() -> ((TextView) find(R.id.last_position_address_tv)).getText().length() > 0);

        Activity shown = screen.get();
        System.out.println("Resumed: " + shown.getClass().getName());
        View window = shown.getWindow().getDecorView();
        print(window);
        // The bitmap takes the decor view's laid-out size, and a zero width or height would make
        // createBitmap throw. NATIVE graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, so the file lands in the target folder under the working directory; PNG
        // is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to target/start.png");
    }

    /** Opens the activity the intent names, as Android does; the screen before it goes. */
    private void open(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded and checked to be an Activity; an intent without a
        // component throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> before = screen;
        System.out.println("Opened: " + type.getName());
        // setup creates, starts and resumes the new activity before the old one is paused and
        // stopped, which is the order Android follows when one activity starts another.
        screen = Robolectric.buildActivity(type, intent).setup();
        if (before != null) {
            before.pause().stop();
            // Only a screen that finished itself is destroyed; one that stays in the back stack is
            // left stopped.
            if (before.get().isFinishing()) {
                before.destroy();
            }
        }
    }

    /** Lets the main looper run until the current screen starts another, then opens that one. */
    private void next() throws ClassNotFoundException {
        // Each poll runs queued main-looper work for 100 ms of looper time, then only peeks at the
        // next started intent without removing it.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Shadows.shadowOf(app).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity removes the intent peeked above, so the same start is never
        // opened twice.
        open(Shadows.shadowOf(app).getNextStartedActivity());
    }

    private View find(int id) {
        return screen.get().findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void print(View view) {
        // A view that is not shown, or is clipped entirely out of the window, is skipped together
        // with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only non-empty texts are printed, each indented two spaces, in depth-first order of the
        // view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
