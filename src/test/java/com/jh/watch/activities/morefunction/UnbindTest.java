/*
 * Tests the reset button of MoreActivity on WATCH, once as the admin and once as a member logged
 * in with LOGIN_TYPE 3. Each test syncs, opens the screen, registers itself on EventBus to catch
 * ChangeUnBindEvent, confirms the dialog, and waits until an activity is started. It then checks
 * where the app went, the local database and cache, and the links and settings left on the server.
 * Unbinding deletes server data, so fields snapshot the links and the watch's settings as deep
 * copies, and @After puts them back.
 */
package com.jh.watch.activities.morefunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jh.watch.R;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.managers.GreenDaoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Unbinding the current watch, as its admin and as a member with the family login. */
public class UnbindTest extends ServerTest {
    /**
     * JUnit builds a new instance for each test, so these copies are taken from the server before
     * every test; deepCopy keeps later server edits out of the snapshot.
     */
    private final JsonArray links = server.state().array("links").deepCopy();
    private final JsonObject settings = server.state().watch(MoreTest.WATCH).getAsJsonObject("settings").deepCopy();
    private ChangeUnBindEvent unbound;

    /** Each test leaves the links and the watch's settings as the seed gives them. */
    @After
    public void restoreTheServer() {
        // Replaces the whole links array and the settings object under the lock, since the server
        // thread may be reading them.
        synchronized (server.state()) {
            server.state().root().add("links", links);
            server.state().watch(MoreTest.WATCH).add("settings", settings);
        }
    }

    /**
     * Registered only from unbind() until the next activity starts, so unbound holds the event
     * from that unbind alone, and stays null if none is posted.
     */
    @Subscribe
    public void on(ChangeUnBindEvent event) {
        unbound = event;
    }

    /**
     * Returns the screen so a caller can check that it finishes.
     */
    private MoreActivity unbind(String openid, String imei) {
        syncWatches(openid, imei);
        MoreActivity screen = Robolectric.buildActivity(MoreActivity.class, new Intent()).setup().get();
        EventBus.getDefault().register(this);
        screen.findViewById(R.id.btn_reset).performClick();
        return screen;
    }

    private static String dialogText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void adminUnbindsEveryoneAndReturnsToTheMainScreen() {
        unbind("u1000000001", MoreTest.WATCH);
        assertEquals("您是手表的管理员，如果您进行解绑，其他绑定该手表的用户，将自动解绑，确认解除绑定吗？", dialogText());
        MoreTest.confirm();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        EventBus.getDefault().unregister(this);

        assertEquals("com.jh.watch.activities.main.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unbound.isUnBind());
        // The local database no longer holds WATCH, and the current device moves to OTHER_WATCH,
        // the other watch synced for this login.
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(MoreTest.WATCH));
        assertEquals(MoreTest.OTHER_WATCH, MyApplication.getAppComponent().getDataCache().getDevice().getImei());
        synchronized (server.state()) {
            // As admin, the unbind removes both users' links to WATCH and deletes its settings on
            // the server.
            assertNull(server.state().link("u1000000001", MoreTest.WATCH));
            assertNull(server.state().link("u1000000002", MoreTest.WATCH));
            assertFalse(server.state().watch(MoreTest.WATCH).has("settings"));
        }
    }

    @Test
    public void memberUnbindKeepsTheOthersAndFamilyLoginGoesBackToLogin() {
        // commit() writes synchronously, so the login type is stored before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("LOGIN_TYPE", 3).commit();
        MoreActivity screen = unbind("u1000000002", MoreTest.WATCH);
        assertEquals("解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？", dialogText());
        MoreTest.confirm();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        EventBus.getDefault().unregister(this);

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jh.watch.wxapi.ChooseLoginActivity", login.getComponent().getClassName());
        // The flags must equal NEW_TASK plus CLEAR_TASK exactly, so no other flag may be set on
        // the login intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(screen.isFinishing());
        assertNull(MyApplication.getAppComponent().getDataCache().getDevice());
        synchronized (server.state()) {
            assertNull(server.state().link("u1000000002", MoreTest.WATCH));
            // A member's unbind removes only that member's link; the admin's link and the watch's
            // settings stay.
            assertNotNull(server.state().link("u1000000001", MoreTest.WATCH));
            assertTrue(server.state().watch(MoreTest.WATCH).has("settings"));
        }
    }
}
