package com.jh.watch;


import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jh.watch.activities.main.MainActivity;
import com.jh.watch.fragments.new_homefragment.TxNewHomeFragment;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import watchserver.WatchServer;

/** Runs the app against the server stand-in, which the setting points it at. */
public abstract class ServerTest extends AppTest {
    protected static WatchServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WatchServer.start("stubs/server/seed.json");
        System.setProperty("watch.server", server.url());
        System.setProperty("watch.mqtt", server.mqttUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void disconnect() {
        MqttConfig.getInstance().disconet();
    }

    /** Stores the seed's account as a login stores it. */
    protected UserInfo storeUser(String openid) {
        JsonObject account = server.state().account("openid", openid);
        UserInfo user = new UserInfo();
        user.setOpenid(openid);
        user.setAccesstoken(account.get("accesstoken").getAsString());
        user.setName(account.get("name").getAsString());
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
        MyApplication.getAppComponent().getDataCache().setUser(user);
        SpHelper.init(app).putString("openid", openid);
        SpHelper.init(app).putString("accesstoken", user.getAccesstoken());
        return user;
    }

    /** Opens the main screen as the login opens it, with the seed's account logged in. */
    protected ActivityController<MainActivity> openMain(String openid, int wxStatus) {
        storeUser(openid);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class, new Intent()
                .setClassName(app, "com.jh.watch.activities.main.MainActivity").putExtra("wxStatus", wxStatus)).setup();
    }

    /** Closes the main screen once no answer is on its way; the one home tab goes with it (each test is a new process). */
    protected static void closeMain(ActivityController<MainActivity> main) {
        settle();
        main.pause().stop().destroy();
        try {
            Field home = TxNewHomeFragment.class.getDeclaredField("txNewHomeFragment");
            home.setAccessible(true);
            home.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, lets the main screen sync the watch list and makes the given watch current, as the home tab's list does. */
    protected void syncWatches(String openid, String imei) {
        DeviceInfoDao rows = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
        ActivityController<MainActivity> main = openMain(openid, 1);
        waitFor(() -> rows.load(imei) != null);
        closeMain(main);
        MyApplication.getAppComponent().getDataCache().updateDevice(rows.load(imei));
    }

    /** Lets the main looper run for half a second, until the answers on their way have come. */
    protected static void settle() {
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
