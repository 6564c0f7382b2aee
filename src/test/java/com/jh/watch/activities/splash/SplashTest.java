/*
 * Tests SplashActivity started from the launcher intent: the first-run protocol and permission
 * dialogs, declining (which kills the process after a delay), and routing to the guide, login or
 * main screen. The route depends on the cached user and on the server's answer to the device
 * query. Time follows Robolectric's paused main looper: answered() waits until the 2 s task
 * scheduled after the answer is the next one due. Tests then idle the looper by exact milliseconds
 * to show that nothing happens before the deadline.
 */
package com.jh.watch.activities.splash;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.jh.watch.R;
import com.jh.watch.ServerTest;
import com.jh.watch.activities.guide.GuideActivity;
import com.jh.watch.activities.main.MainActivity;
import com.jh.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** Start-up and splash routing: the launcher's splash screen, its first-run dialogs and where it leads. */
public class SplashTest extends ServerTest {
    private static final String ZHANGLI = "u1000000001";
    private SplashActivity splash;

    /** Opens the launcher activity as Android does; a later run has agreed and seen the guide. */
    private void launch(boolean firstRun, Intent extras) {
        if (!firstRun) {
            SpHelper.init(app).putBoolean("agree_protocol_sh", true);
            PreferencesUtils.putBoolean("firstUse", false);
        }
        // putExtras copies the caller's extras into the launcher intent, so routing extras such as
        // request_code reach the splash.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras);
        splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Waits for any started activity, then consumes it and returns its class name.
     */
    private String started() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the device query's answer, which leaves the no-ad wait (2 s from now) scheduled. */
    private void answered() {
        // Matches only when the earliest pending main-looper task falls exactly 2000 ms after the
        // current uptime; for example, now at 10000 ms needs a task at 12000 ms.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() == SystemClock.uptimeMillis() + 2000);
    }

    @Test
    public void firstRunAgreesThenTheNoticeLeadsToTheGuideAndOnToLogin() {
        launch(true, new Intent());
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof UserProtocolDialog && protocol.isShowing());
        // Agreeing closes the protocol dialog, stores the agree flag and only then shows the
        // permission notice.
        protocol.findViewById(R.id.tv_protocol_agree).performClick();
        assertFalse(protocol.isShowing());
        assertTrue(SpHelper.init(app).getBoolean("agree_protocol_sh", false));

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof PermissionDeticalDialog && notice.isShowing());
        // On a first run, confirming the notice clears firstUse and leads to the guide, not the
        // login.
        notice.findViewById(R.id.tv_permission_sure).performClick();
        assertFalse(notice.isShowing());
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(PreferencesUtils.getBoolean("firstUse", true));

        GuideActivity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideScreen.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), started());
        assertTrue(guideScreen.isFinishing());
    }

    @Test
    public void decliningTheProtocolEndsTheApp() {
        launch(true, new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_protocol_disagree).performClick();
        // The kill is due exactly 1000 ms after declining: at 999 ms the process is alive, and one
        // more millisecond kills it.
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SpHelper.init(app).getBoolean("agree_protocol_sh", false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cachedUserWhoseWatchesAnswerGoesToMainAfterTheNoAdWait() {
        storeUser(ZHANGLI);
        launch(false, new Intent());
        waitFor(MyApplication::isMqttInit);
        answered();
        // Back is consumed during the wait (onKeyDown returns true) and neither finishes the
        // splash nor starts anything.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // 1999 ms after the answer nothing has started; the 2000th millisecond starts the main
        // screen in a new task and finishes the splash.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noCachedUserOrARefusedQueryGoesToLogin() {
        // With no stored user the splash goes straight to login, without the device query or the
        // wait.
        launch(false, new Intent());
        assertEquals(ChooseLoginActivity.class.getName(), started());
        assertTrue(splash.isFinishing());

        UserInfo user = storeUser(ZHANGLI);
        // An invalid token makes the server refuse the query, which also routes to login.
        user.setAccesstoken("expired");
        launch(false, new Intent());
        assertEquals(ChooseLoginActivity.class.getName(), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAdsTheStoredConfigPicksTheAdAndWithoutOneThereIsNone() {
        // With ads enabled but no stored ad config, the splash still waits 2 s and then opens the
        // main screen.
        SpHelper.init(app).putString("open_ad", "true");
        storeUser(ZHANGLI);
        launch(false, new Intent());
        answered();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertEquals(MainActivity.class.getName(), started());

        // the main screen stores the server's config (ADSCOPE all day); the stand-in has no ad, so the splash leaves at once
        ActivityController<MainActivity> main = openMain(ZHANGLI, 1);
        waitFor(() -> !SpHelper.init(app).getString("ad_config", "").isEmpty());
        closeMain(main);
        // This launch idles nothing, yet the main screen starts and the splash finishes, so no ad
        // wait is scheduled.
        launch(false, new Intent());
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theBackToFrontSplashOnlyCloses() {
        storeUser(ZHANGLI);
        // request_code 1001 marks a splash shown on return from the background: after the wait it
        // finishes without starting any screen.
        launch(false, new Intent().putExtra("request_code", 1001));
        answered();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
