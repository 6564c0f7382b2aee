package com.jh.watch;


import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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

    /** Stores a seed watch as the watch list stores it. */
    protected DeviceInfo storeWatch(String imei, String identity, String groupid) {
        JsonObject watch = server.state().watch(imei);
        DeviceInfo device = new DeviceInfo();
        device.setImei(imei);
        device.setName(watch.get("name").getAsString());
        device.setIdentity(identity);
        device.setGroupid(groupid);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
        return device;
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
