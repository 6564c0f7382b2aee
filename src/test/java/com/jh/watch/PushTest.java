/*
 * Tests of how the app handles pushes that the test server publishes for the logged-in account
 * over MQTT. Before each test, the account logs in and its watch list is synced with WATCH as the
 * current watch. A TestActivity goes to the foreground, a Recorder is registered on EventBus to
 * collect what push handling posts, and the MQTT client is started and awaited. object builds a
 * typed JSON object from key/value pairs, and message wraps one as an accountMessage push. In the
 * foreground most pushes show an AlertDialog, whose text is checked. After inBackground they post
 * notifications instead, and each content intent names the screen that will open.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.jh.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.TestActivity;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.dorrelix.mine.function.msg.MsgActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class PushTest extends ServerTest {
    /**
     * The watch made current in setup.
     */
    private static final String WATCH = "860000000000001";
    /**
     * A second stored watch of the account, which becomes current once WATCH is removed.
     */
    private static final String OTHER_WATCH = "860000000000002";
    /**
     * A new recorder for each test, unregistered after it so that events do not reach a later
     * test.
     */
    private final Recorder recorder = new Recorder();
    private DataCache cache;

    /**
     * Keeps only these three event types, in the order they arrive.
     */
    public static class Recorder {
        /**
         * Synchronized because subscribers with the default thread mode run on the posting thread,
         * which need not be the test thread that reads the list.
         */
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(MsgEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(ChatMessage message) {
            events.add(message);
        }

        @Subscribe
        public void on(TemperatureRefreshEvent event) {
            events.add(event);
        }
    }

    @Before
    public void loggedInWithTwoWatches() {
        // The app-wide DataCache that the code under test also uses.
        cache = MyApplication.getAppComponent().getDataCache();
        syncWatches("u1000000001", WATCH);
        // Gives foreground pushes a screen to show their dialogs on; AppTest's cleanup pops it.
        Robolectric.buildActivity(TestActivity.class).setup();
        EventBus.getDefault().register(recorder);
        MqttConfig.getInstance().init(cache);
        // No push is published until the app reports MQTT as initialised.
        waitFor(MyApplication::isMqttInit);
    }

    @After
    public void stopRecording() {
        EventBus.getDefault().unregister(recorder);
    }

    /**
     * keysAndValues alternate key, value; an odd count throws at i + 1. For example, ("imei",
     * WATCH) gives {"type": type, "imei": WATCH}.
     */
    private static JsonObject object(String type, String... keysAndValues) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Every value goes in as a string; numbers are added by the callers with separate
            // addProperty calls.
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** An accountMessage push. */
    private static JsonObject message(JsonObject message) {
        // The outer push has type accountMessage, and the real payload sits under "message".
        JsonObject push = object("accountMessage");
        push.add("message", message);
        return push;
    }

    private static JsonObject message(String type, String... keysAndValues) {
        return message(object(type, keysAndValues));
    }

    private void push(JsonObject push) {
        // The topic is the account's openid and the payload is the JSON text.
        server.publish("u1000000001", push.toString());
    }

    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Each shown dialog is cast to AlertDialog, so any other kind throws; texts come in
            // the order the dialogs were shown.
            texts.add(shadowOf((AlertDialog) dialog).getMessage().toString());
        }
        return texts;
    }

    private void inBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.jh.watch", 1, null);
        // A cached importance makes the app's only reported process look like it is in the
        // background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private Notification notification(int id, String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checking the text as well as the id tells a later push that reuses an id from the
        // notification still shown for an earlier one.
        waitFor(() -> shadowOf(manager).getNotification(id) != null
                && text.equals(shadowOf(manager).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        return shadowOf(manager).getNotification(id);
    }

    private static String target(Notification notification) {
        // The saved Intent inside the content PendingIntent names the screen that a tap opens.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void foregroundPushesShowTheirDialogs() {
        push(message("lowBattery", "imei", WATCH, "name", "小宝", "battery", "15"));
        push(message("rail", "imei", WATCH, "action", "enter", "railName", "学校"));
        push(message("rail", "imei", WATCH, "action", "out", "railName", "学校"));
        push(message("sos", "imei", WATCH));
        push(message("abnormalBodyTemperature", "imei", WATCH, "name", "小宝", "data", "38.5"));
        push(message("checkedResults", "imei", WATCH, "action", "agree"));
        push(message("checkedResults", "imei", WATCH, "action", "refuse"));
        // OTHER_WATCH is stored, so this push shows a dialog.
        push(message("identityTransfered", "imei", OTHER_WATCH));
        // This watch is not stored, so this push shows nothing: thirteen pushes give twelve
        // dialogs.
        push(message("identityTransfered", "imei", "860000000000009"));
        push(message("systemUpdate", "content", "今晚系统升级"));
        push(message("applicationOvertime", "imei", WATCH, "phone", "13800000002"));
        push(object("chatGroupRemove", "device_name", "小宝", "account_name", "王强"));
        push(object("chatGroupDisband", "imei", OTHER_WATCH, "operator", "u1000000002", "name", "朵朵"));
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 12);

        assertEquals(Arrays.asList("【小宝】电量低，剩余电量15%", "【小宝】已进入安全区域：学校",
                "【小宝】已离开安全区域：学校", "【小宝】触发SOS", "【小宝】体温异常：38.5",
                "管理员已同意您绑定手表（860000000000001）的申请", "管理员已拒绝您绑定手表（860000000000001）的申请",
                "您已成为【朵朵】的管理员", "今晚系统升级", "13800000002绑定【小宝】的申请已超过审核时间",
                "王强已将您移出【小宝】的家庭群", "【朵朵】的家庭群已解散"), dialogTexts());
        // After these pushes OTHER_WATCH is no longer stored.
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(OTHER_WATCH));
    }

    @Test
    public void backgroundPushesNotifyAndOpenTheirScreens() {
        inBackground();
        push(message("lowBattery", "imei", WATCH, "name", "小宝", "battery", "15"));
        // lowBattery uses notification id 0 and opens the message list.
        assertEquals("com.dorrelix.mine.function.msg.MsgActivity", target(notification(0, "【小宝】电量低，剩余电量15%")));
        push(message("abnormalHeartRate", "imei", WATCH, "data", "130"));
        // The same id 0 is reused, so the new text replaces the old one.
        notification(0, "【小宝】心率异常：130");
        push(message("photograph", "imei", WATCH));
        // photograph has its own id, 10087, and passes the watch's imei to the photo screen.
        Notification photo = notification(10087, "【小宝】上传照片");
        assertEquals("com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity", target(photo));
        assertEquals(WATCH, shadowOf(photo.contentIntent).getSavedIntent().getStringExtra("currentImei"));
        push(object("chatGroupRemove", "device_name", "小宝", "account_name", "王强"));
        // chatGroupRemove also uses id 0 but opens the main screen.
        assertEquals("com.jh.watch.activities.main.MainActivity", target(notification(0, "王强已将您移出【小宝】的家庭群")));
        push(message("LoginOffLine"));
        // LoginOffLine uses id 0 as well and opens the login choice screen.
        assertEquals("com.jh.watch.wxapi.ChooseLoginActivity", target(notification(0, "账号已在其他设备登录")));
        // No push in the background shows a dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void photographAndCostFlowConfirmOpenTheirScreens() {
        push(message("photograph", "imei", WATCH));
        push(message("CostFlow", "imei", WATCH));
        // The dialogs appear in the order the pushes were sent.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals(Arrays.asList("【小宝】上传照片，是否前往查看", "【小宝】有新的话费流量查询消息，是否前往查看"), dialogTexts());
        String[] screens = {"com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity",
                "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"};
        for (int i = 0; i < 2; i++) {
            ((AlertDialog) ShadowDialog.getShownDialogs().get(i)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the looper so the confirmed start is recorded before it is read.
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent().getClassName());
            assertEquals(WATCH, started.getStringExtra("currentImei"));
        }
    }

    @Test
    public void unbindRemovesTheWatchAndMovesOnOnce() {
        push(message("unbind", "imei", WATCH, "name", "张丽"));
        // The second push is sent only after the unbind dialog is up; waiting for its dialog shows
        // the unbind produced just one.
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        push(message("systemUpdate", "content", "完"));
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);

        assertEquals(Arrays.asList("您已被移出【张丽】（860000000000001）的家庭群", "完"), dialogTexts());
        // WATCH is deleted, and the cache switches the current device to the remaining watch.
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(WATCH));
        assertEquals(OTHER_WATCH, cache.getDevice().getImei());
    }

    @Test
    public void temperatureReadingRefreshesAndVideoCallOpensTheCallScreen() {
        DeviceTemperatureRecord countdown = new DeviceTemperatureRecord();
        countdown.setImei(WATCH);
        countdown.setTimeOutMillions(System.currentTimeMillis() + 60000);
        // A countdown for WATCH that runs one minute from now, which the reading should end.
        GreenDaoManager.getInstance().getSession().getDeviceTemperatureRecordDao().insertOrReplace(countdown);
        push(message("upBodyTemperature", "imei", WATCH, "data", "36.6"));
        waitFor(() -> !recorder.events.isEmpty());
        TemperatureRefreshEvent refresh = (TemperatureRefreshEvent) recorder.events.get(0);
        assertEquals(WATCH, refresh.getImei());
        assertTrue(refresh.isRefresh());
        // The reading posts a refreshing TemperatureRefreshEvent for the watch and deletes the
        // countdown row.
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceTemperatureRecordDao().load(WATCH));

        JsonObject call = object("video", "imei", WATCH, "openid", "u1000000001", "video_id", "v42",
                "username", "u1000000001", "device_username", WATCH, "password", "v000001", "juphoonAppKey", "key",
                "platform", "ASR");
        // The numeric fields are added as JSON numbers, not strings.
        call.addProperty("limit_time", 300);
        call.addProperty("wait_time", 30);
        call.addProperty("distinguishability_width", 480);
        call.addProperty("distinguishability_heiger", 640);
        push(message(call));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity", screen.getComponent().getClassName());
        assertEquals("v42", screen.getStringExtra("video_id"));
        assertEquals(300, screen.getIntExtra("limit_time", 0));
        assertEquals(WATCH, screen.getStringExtra("device_account"));
        // A call coming in by push yields call_type 1.
        assertEquals(1, screen.getIntExtra("call_type", 0));
    }

    @Test
    public void theLastWatchDisbandedSendsAnAccountLoginBackToLogin() {
        // An account-type login (3) makes the last-watch path go back to the login choice.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("LOGIN_TYPE", 3).commit();
        push(object("chatGroupDisband", "imei", OTHER_WATCH, "operator", "u1000000002", "name", "朵朵"));
        // Once both watches are disbanded, the account has none left; each push shows a dialog.
        push(object("chatGroupDisband", "imei", WATCH, "operator", "u1000000002", "name", "小宝"));
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        // Taken before the click, so the test can check afterwards that it finishes.
        Activity last = AppManager.getLastActivity();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(last.isFinishing());
    }

    /** The LoginOffLine push: the account signed in elsewhere, so the app goes back to login. */
    @Test
    public void loginOffLineAsksToLogInAgainAndTheLoginScreenLogsOut() {
        push(message("LoginOffLine"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        Intent login = null;
        // Both buttons lead to the same result.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            dialog.getButton(button).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            login = shadowOf(app).getNextStartedActivity();
            assertEquals(ChooseLoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("loginOffLine", false));
            // The flags must be exactly these two, so the login screen replaces the whole task.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        }

        Robolectric.buildActivity(ChooseLoginActivity.class, login).setup();
        // Opening the login screen with this Intent clears the cached user and device straight
        // away.
        assertNull(cache.getUser());
        assertNull(cache.getDevice());
        DaoSession db = GreenDaoManager.getInstance().getSession();
        // The database rows are removed later, so the test waits for both tables to be empty.
        waitFor(() -> db.getUserInfoDao().count() == 0 && db.getDeviceInfoDao().count() == 0);
    }

    @Test
    public void pushRules() {
        // own chat messages are dropped; the others reach the chat of the current watch
        JsonObject own = new JsonObject();
        // Sent from the logged-in account itself, so it is dropped.
        own.addProperty("senderID", "u1000000001");
        own.addProperty("type", 1);
        own.addProperty("content", "我发的");
        JsonObject other = new JsonObject();
        other.addProperty("senderID", "u1000000002");
        other.addProperty("type", 1);
        other.addProperty("content", "爸爸发的");
        for (JsonObject chat : new JsonObject[]{own, other}) {
            JsonObject push = object("chatGroupMessage", "groupid", "g100001");
            push.addProperty("badge", 1);
            push.add("message", chat);
            // Both go out as chatGroupMessage pushes for the same group with a badge of 1.
            push(push);
        }
        waitFor(() -> !recorder.events.isEmpty());
        // Only the other member's message is recorded, carrying the push's groupid.
        assertEquals(1, recorder.events.size());
        assertEquals("爸爸发的", ((ChatMessage) recorder.events.get(0)).getContent());
        assertEquals("g100001", ((ChatMessage) recorder.events.get(0)).getGroupid());

        // a push about a watch that is not stored shows nothing
        push(message("lowBattery", "imei", "860000000000999", "name", "别人", "battery", "5"));
        // no dialog while the screen that lists the messages is on top
        Robolectric.buildActivity(MsgActivity.class).setup();
        push(message("lowBattery", "imei", WATCH, "name", "小宝", "battery", "15"));
        // Two events in all: the chat message and this push's MsgEvent, so the push for the
        // unknown watch posted none.
        waitFor(() -> recorder.events.size() == 2);
        // With the message list on top, the MsgEvent is still posted but with isShowDialog false.
        assertFalse(((MsgEvent) recorder.events.get(1)).isShowDialog());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
