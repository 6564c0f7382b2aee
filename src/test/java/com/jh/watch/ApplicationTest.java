/*
 * Robolectric tests of what the application sets up as it starts and what it does on a crash.
 * After start, the app's crash handler is the default uncaught-exception handler and the
 * application is registered on EventBus. The return-from-background splash depends on
 * initThirdPartSdks(true) having run and on how long the app was away. returnAfter sends a fresh
 * TestActivity to the background, advances the main looper's clock and brings the activity back,
 * then hands over any Intent the app started.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.lk.baselibrary.TestActivity;
import com.lk.baselibrary.crash.TianCaiShouHuCrashHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class ApplicationTest extends AppTest {
    @Test
    public void startInstallsCrashHandlerAndEventBus() {
        // The application's start, which Robolectric runs before each test, installs this handler;
        // the test itself sets nothing.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof TianCaiShouHuCrashHandler);
        assertTrue(EventBus.getDefault().isRegistered(app));
    }

    /** The SDKs, the return-from-background splash ad among them, start only after consent. */
    @Test
    @Config(instrumentedPackages = "com.lk.baselibrary")
    public void splashAdAfterLongBackgroundOnlyOnceAgreed() {
        // Before the SDKs are started, six minutes away start nothing.
        assertNull(returnAfter(6));
        app.initThirdPartSdks(true);
        Intent splash = returnAfter(6);
        assertEquals("com.jh.watch.activities.splash.SplashActivity", splash.getComponent().getClassName());
        assertEquals(1001, splash.getIntExtra("request_code", 0));
        // A second return after only four minutes away starts nothing.
        assertNull(returnAfter(4));
    }

    private Intent returnAfter(int minutes) {
        // setup() takes the screen through create, start and resume, so the app has a foreground
        // screen before it goes away.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        controller.pause().stop();
        // Advances the looper's clock while the only screen is stopped; this is the time spent in
        // the background.
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        controller.start().resume();
        // Taking the Intent removes it from the queue, so the next call sees only new starts; null
        // when nothing started.
        Intent started = shadowOf(app).getNextStartedActivity();
        controller.pause().stop().destroy();
        return started;
    }

    @Test
    public void crashIsLoggedThenPassedOn() throws Exception {
        // The log goes to external storage, which must report itself mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Throwable[] passedOn = new Throwable[1];
        // Set before init, so the crash handler takes this lambda as the one to pass crashes on
        // to, which the final assertSame checks.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        TianCaiShouHuCrashHandler.getInstance().init(app);
        RuntimeException crash = new RuntimeException("boom", new IllegalStateException("root cause"));

        // Called directly instead of throwing, so the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        File[] logs = new File(Environment.getExternalStorageDirectory(), "tcsh/log").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("tcshCarash"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        // The cause's message must appear too, so the whole cause chain is written.
        assertTrue(log.contains("boom") && log.contains("root cause"));
        assertSame(crash, passedOn[0]);
    }
}
