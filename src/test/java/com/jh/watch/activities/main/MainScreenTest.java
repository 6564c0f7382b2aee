/*
 * Drives MainActivity, opened through openMain as it is after a login, and checks its home and
 * mine tabs against the server state. The tests cover tab switching and the double-back exit,
 * watch-list refreshes on resume, reconnect and push messages, both update dialogs, the stored ad
 * settings, the address retry, and switching, adding and calling watches. They also cover the
 * banner and entry links. start keeps the controller and activity in fields, and the @After method
 * closes the controller. shown additionally waits for the first address and settles pending work.
 * Tests that change shared server state put it back in finally blocks, so later tests see the
 * starting data.
 */
package com.jh.watch.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.watch.R;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.youth.banner.Banner;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen and its home and mine tabs, started as the login starts it. */
public class MainScreenTest extends ServerTest {
    /**
     * The first openid is linked to both watches; the second starts with an empty phone, which its
     * test restores afterwards.
     */
    private static final String ZHANGLI = "u1000000001", WANGQIANG = "u1000000002";
    /**
     * IMEIs of the two watches linked to the first account; WATCH is the current device at start,
     * with group g100001.
     */
    private static final String WATCH = "860000000000001", OTHER_WATCH = "860000000000002";
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void closeTheMainScreen() {
        // Null when a test fails before start, in which case there is nothing to close.
        if (controller != null) {
            closeMain(controller);
        }
    }

    /**
     * wxStatus is passed to openMain unchanged, as the login would pass it.
     */
    private void start(String openid, int wxStatus) {
        controller = openMain(openid, wxStatus);
        main = controller.get();
    }

    /** Started, with the current watch's position shown and the first requests answered. */
    private void shown(String openid, int wxStatus) {
        start(openid, wxStatus);
        // An address text beginning with the latitude prefix marks the current position as loaded.
        waitFor(() -> text(R.id.last_position_address_tv).startsWith("北纬"));
        settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started; otherwise it removes the intent from the list and
        // returns its class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static DeviceInfoDao rows() {
        return GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
    }

    private static DataCache cache() {
        return MyApplication.getAppComponent().getDataCache();
    }

    private static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private TextView popupRow(int index) {
        // Rows are the direct children of the latest popup's content view, taken by index.
        return (TextView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(index);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        start(ZHANGLI, 1);
        click(R.id.rd_menu_mine);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        click(R.id.rd_menu_home);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two back presses: the first only shows a toast, the second moves the task to the back
        // instead of finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出儿童手表", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void mineTabOpensUserDataAndAbout() {
        start(ZHANGLI, 1);
        click(R.id.rd_menu_mine);
        click(R.id.mine_user_data);
        assertEquals("com.midezo.deviceinfo.activity.user_data.UserDataActivity", started());
        click(R.id.mine_about);
        assertEquals("com.dorrelix.mine.function.about_us.AboutActivity", started());
    }

    @Test
    public void watchesAreFetchedOnResumeAndOnReconnect() {
        // The link to the second watch is kept so it can be removed and then added back.
        JsonObject link = server.state().link(ZHANGLI, OTHER_WATCH);
        shown(ZHANGLI, 1);
        // Both linked watches are stored as device rows, and the cached current device is the one
        // in group g100001.
        assertEquals(2, rows().count());
        assertEquals("g100001", cache().getDevice().getGroupid());

        // With the link removed, a pause and resume refetches the list and drops one row; the
        // finally adds the link back for the later tests.
        server.state().array("links").remove(link);
        try {
            controller.pause().resume();
            waitFor(() -> rows().count() == 1);
        } finally {
            server.state().array("links").add(link);
        }

        NetworkInfo network = connectivity().getActiveNetworkInfo();
        // Clearing the active network and broadcasting, then restoring it and broadcasting again,
        // counts as a reconnect that refetches the list back to two rows.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> rows().count() == 2);
    }

    @Test
    public void accountWithoutWatchesGetsTheBindButton() {
        // An account with no links, parsed leniently by Gson from JSON without quotes.
        server.state().array("accounts").add(JsonParser.parseString("{openid:u1000000003,accesstoken:tk-3,name:李雷}"));
        start("u1000000003", 1);
        waitFor(() -> main.findViewById(R.id.rl_unbind).getVisibility() == View.VISIBLE);
        // No current device while the bind view is visible.
        assertNull(cache().getDevice());

        click(R.id.fill_bind_btn);
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals("com.midezo.adddevice.activity.qr_code.QrCodeActivity", scan.getComponent().getClassName());
        // The extra is read with a default of true, so the assertion fails if BIND_WATCH is
        // missing as well as if it is true.
        assertFalse(scan.getBooleanExtra("BIND_WATCH", true));
    }

    @Test
    public void newerVersionOffersTheUpdateDownload() {
        JsonObject version = server.state().root().getAsJsonObject("version");
        // Raising android_version to 1.1 brings up the update dialog; the finally sets it back to
        // 1.0.
        version.addProperty("android_version", "1.1");
        // Storage is granted before start, because the download request is checked right after the
        // confirm click.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            start(ZHANGLI, 1);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("版本更新1.1", ((TextView) update.findViewById(R.id.tv_simple_new_title)).getText().toString());
            update.findViewById(R.id.tv_simple_new_sure).performClick();
            ShadowLooper.idleMainLooper();
            // Exactly one request has been queued with the download manager.
            assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
            assertEquals("正在下载新版本…", ShadowToast.getTextOfLatestToast());
        } finally {
            version.addProperty("android_version", "1.0");
        }
    }

    @Test
    public void cancellingACompulsoryUpdateAsksThenLeaves() {
        JsonObject version = server.state().root().getAsJsonObject("version");
        // With min_version raised as well, cancelling the update brings up a confirm dialog, and
        // confirming that dialog exits the app; both values are reset to 1.0 at the end.
        version.addProperty("android_version", "1.2");
        version.addProperty("min_version", "1.1");
        // Saved here so the finally can put back whichever security manager was in place.
        SecurityManager previous = System.getSecurityManager();
        try {
            start(ZHANGLI, 1);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            update.findViewById(R.id.tv_simple_new_cancel).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("取消更新将会退出应用,确认取消更新吗?", ((TextView) confirm.findViewById(R.id.tv_simple_text)).getText().toString());
            // Installed only after start. checkPermission allows every permission, while checkExit
            // turns System.exit into a SecurityException that the catch below reads.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            confirm.findViewById(R.id.tv_simple_sure).performClick();
            // Reached only if the click made no attempt to exit.
            fail("the app stays");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
            // Before exiting, the app starts the home screen and finishes the main activity; exit
            // status 0 was passed.
            assertEquals(Intent.CATEGORY_HOME, shadowOf(app).getNextStartedActivity().getCategories().iterator().next());
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(previous);
            version.addProperty("android_version", "1.0");
            version.addProperty("min_version", "1.0");
        }
    }

    @Test
    public void adConfigurationIsStoredForTheSplash() {
        start(ZHANGLI, 1);
        SpHelper sp = SpHelper.init(app);
        // The ad settings arrive asynchronously; open_ad is stored as the string "true".
        waitFor(() -> "true".equals(sp.getString("open_ad", "")));
        // ad_config holds the ad configuration as JSON, parsed back here with Gson.
        AdConfigResponse config = new Gson().fromJson(sp.getString("ad_config", ""), AdConfigResponse.class);
        assertEquals("ADSCOPE", config.getAdList().get(0).getAdverster_name());
    }

    @Test
    public void foregroundPushesRefreshTheUnreadCountAndTheWatches() {
        JsonObject link = server.state().link(ZHANGLI, OTHER_WATCH), current = server.state().link(ZHANGLI, WATCH);
        // The current watch's link gets three unread chats and the member identity; the identity
        // goes back to admin in the finally.
        current.addProperty("chat_unread", 3);
        current.addProperty("identity", "member");
        shown(ZHANGLI, 1);
        BGABadgeLinearLayout chat = main.findViewById(R.id.bga_weichat);
        waitFor(() -> "3".equals(chat.getBadgeViewHelper().getBadgeText()));
        // MQTT is started by hand and the test waits for it, so the messages published below are
        // delivered.
        MqttConfig.getInstance().init(cache());
        waitFor(MyApplication::isMqttInit);
        // the other watch passing to this user leaves the current one's identity as it is
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The transfer concerns the other watch, so the current device's identity stays member, as
        // asserted below.
        server.publish(ZHANGLI, "{\"type\":\"accountMessage\",\"message\":{\"type\":\"identityTransfered\",\"imei\":\"" + OTHER_WATCH + "\"}}");
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        assertEquals("member", cache().getDevice().getIdentity());

        current.addProperty("chat_unread", 4);
        // The badge follows the message's badge value of 4, which matches the unread count now set
        // on the server.
        server.publish(ZHANGLI, "{\"type\":\"chatGroupMessage\",\"groupid\":\"g100001\",\"badge\":4,"
                + "\"message\":{\"senderID\":\"u1000000002\",\"type\":1,\"content\":\"放学了\"}}");
        waitFor(() -> "4".equals(chat.getBadgeViewHelper().getBadgeText()));
        // Settling first lets the pending work finish, so the click is not raced by a late badge
        // update.
        settle();
        click(R.id.ll_item_weichat);
        assertFalse(chat.isShowBadge());
        assertEquals("com.lk.chatlibrary.activities.chat.ChatActivity", started());

        // The link is removed before the removal message is published, so the refetch it triggers
        // drops the other watch's row; the finally adds the link back.
        server.state().array("links").remove(link);
        try {
            server.publish(ZHANGLI, "{\"type\":\"chatGroupRemove\",\"imei\":\"" + OTHER_WATCH
                    + "\",\"device_name\":\"朵朵\",\"account_name\":\"王强\"}");
            waitFor(() -> rows().load(OTHER_WATCH) == null);
        } finally {
            server.state().array("links").add(link);
            current.addProperty("identity", "admin");
        }
    }

    @Test
    public void homeShowsTheWatchAndRetriesTheAddressAfterANetworkFailure() {
        shown(ZHANGLI, 1);
        assertEquals("北纬39.90882°，东经116.39747°附近", text(R.id.last_position_address_tv));
        // The time is shown as year-month-day hours:minutes; the pattern fixes the month and
        // requires a minute ending in 5.
        assertTrue(text(R.id.last_location_time).matches("2024-05-\\d\\d \\d\\d:\\d5"));
        assertEquals("小宝", text(R.id.tv_nickname));
        assertEquals("86%", text(R.id.tv_remain_battery));
        // At 86% battery, the image is created from the full-power 100 drawable.
        assertEquals(R.drawable.icon_home_electricity_full_power_100,
                shadowOf(((ImageView) main.findViewById(R.id.iv_remain_battery)).getDrawable()).getCreatedFromResId());

        NetworkInfo network = connectivity().getActiveNetworkInfo();
        // With no network, switching tabs away and back reloads the home tab, and the address
        // falls back to the retry prompt. Once the network is restored, tapping the prompt loads
        // the position again.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        click(R.id.rd_menu_mine);
        click(R.id.rd_menu_home);
        assertEquals("请点击重新获取宝贝位置信息", text(R.id.last_position_address_tv));
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        click(R.id.last_position_address_tv);
        waitFor(() -> text(R.id.last_position_address_tv).startsWith("北纬"));
    }

    @Test
    public void watchWithoutPositionIsShownAsUnknown() {
        // The watch's lastLocation is taken out for this test and restored in the finally; the
        // home then shows the unknown-position text and hides the time.
        JsonObject watch = server.state().watch(WATCH), location = watch.remove("lastLocation").getAsJsonObject();
        try {
            start(ZHANGLI, 1);
            waitFor(() -> "当前位置未知，点击进行定位".equals(text(R.id.last_position_address_tv)));
            assertEquals(View.INVISIBLE, main.findViewById(R.id.last_location_time).getVisibility());
        } finally {
            watch.add("lastLocation", location);
        }
    }

    @Test
    public void popupSwitchesTheWatch() {
        shown(ZHANGLI, 1);
        click(R.id.iv_add_or_change);
        // Row 0 is the add entry; the watches follow in list order.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("添加手表", popupRow(0).getText().toString());
        assertEquals("小宝", popupRow(1).getText().toString());
        assertEquals("朵朵", popupRow(2).getText().toString());
        popupRow(2).performClick();
        // The switch is complete once both the name and an address containing the second watch's
        // longitude are shown.
        waitFor(() -> "朵朵".equals(text(R.id.tv_nickname)) && text(R.id.last_position_address_tv).contains("121.47370"));
        assertEquals(OTHER_WATCH, cache().getDevice().getImei());
        assertEquals("42%", text(R.id.tv_remain_battery));
        // Tapping the same button again closes the popup.
        click(R.id.iv_add_or_change);
        assertFalse(popup.isShowing());
    }

    @Test
    public void addingAWatchBindsThePhoneFirst() {
        // The second account is opened with wxStatus 0 and no phone, so adding a watch first asks
        // for a phone; the finally empties the phone again.
        JsonObject account = server.state().account("openid", WANGQIANG);
        try {
            shown(WANGQIANG, 0);
            click(R.id.ll_add_watch);
            popupRow(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText phone = dialog.findViewById(R.id.tx_dialog_edit);
            View ok = dialog.findViewById(R.id.dialog_postive);
            // Validation runs in this order: empty input, then a 10-digit number rejected as
            // malformed, then the first account's 13800000001 refused by the server, and finally a
            // new number that binds.
            ok.performClick();
            assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
            phone.setText("1390000000");
            ok.performClick();
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            phone.setText("13800000001");
            ok.performClick();
            waitFor(() -> "绑定号码失败".equals(ShadowToast.getTextOfLatestToast()));
            dialog.show();
            phone.setText("13900000002");
            ok.performClick();
            waitFor(() -> "绑定号码成功".equals(ShadowToast.getTextOfLatestToast()));
            // The phone is saved on the server account and in the local user row, and only then is
            // the scanner started.
            assertEquals("13900000002", account.get("phone").getAsString());
            assertEquals("13900000002", GreenDaoManager.getInstance().getSession().getUserInfoDao().load(WANGQIANG).getPhone());
            assertEquals("com.midezo.adddevice.activity.qr_code.QrCodeActivity", started());
        } finally {
            account.addProperty("phone", "");
        }
    }

    @Test
    public void callingTheWatchAsksForItsNumberWhenItHasNone() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        shown(ZHANGLI, 1);
        click(R.id.ll_callphone);
        // The dial dialog names the watch and shows its number in brackets.
        assertEquals("即将拨号给:小宝 (13800000011)", materialDialog().getContentView().getText().toString());
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // With CALL_PHONE granted, the positive button starts ACTION_CALL on a tel: URI.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000011", dial.getDataString());

        // Clearing the watch's phone on the server and switching tabs refreshes the cached device
        // until its phone is empty; the finally restores the number.
        server.state().watch(WATCH).addProperty("phone", "");
        try {
            click(R.id.rd_menu_mine);
            click(R.id.rd_menu_home);
            waitFor(() -> cache().getDevice().getPhone().isEmpty());
            click(R.id.ll_callphone);
            assertEquals("未设置手表号码，是否前往设置？", materialDialog().getContentView().getText().toString());
            materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
            Intent setPhone = shadowOf(main).getNextStartedActivity();
            assertEquals(AddWatchActivity.class.getName(), setPhone.getComponent().getClassName());
            assertTrue(setPhone.getBooleanExtra("set_child_phone", false));
            // The phone screen is driven by hand: empty input gives a toast, and a number with
            // surrounding spaces is saved trimmed, after which the screen finishes.
            AddWatchActivity watchPhone = Robolectric.buildActivity(AddWatchActivity.class, setPhone).setup().get();
            watchPhone.findViewById(R.id.btn_save_child_phone).performClick();
            assertEquals("请先输入手表号码", ShadowToast.getTextOfLatestToast());
            ((EditText) watchPhone.findViewById(R.id.et_child_phone)).setText(" 13912345678 ");
            watchPhone.findViewById(R.id.btn_save_child_phone).performClick();
            waitFor(watchPhone::isFinishing);
            // The result is handed back to the main screen explicitly, from the finished screen's
            // result code and intent.
            shadowOf(main).receiveResult(setPhone, shadowOf(watchPhone).getResultCode(), shadowOf(watchPhone).getResultIntent());
            // the main screen's resume syncs the watch list from the server, which keeps the number
            controller.pause().resume();
            settle();
            assertEquals("13912345678", rows().load(WATCH).getPhone());
            click(R.id.ll_callphone);
            assertEquals("即将拨号给:小宝 (13912345678)", materialDialog().getContentView().getText().toString());
            materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals("tel:13912345678", shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            // Puts the watch's starting number back for the later tests.
            server.state().watch(WATCH).addProperty("phone", "13800000011");
        }
    }

    @Test
    public void bannersWelfareAdAndEntriesOpenTheirScreens() {
        shown(ZHANGLI, 1);
        Banner banner = main.findViewById(R.id.banner_ad);
        // Both banners must be in the adapter and laid out as children before they can be clicked.
        waitFor(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() == 2);
        // The first banner opens the ad web screen with its URL; the second starts nothing, yet
        // both clicks are recorded on the server, as the wait on both clicks fields shows.
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorrelix.mine.function.web.AdTxWebActivity", ad.getComponent().getClassName());
        assertEquals("https://www.watchservice.example/new-watch", ad.getStringExtra("adUrl"));
        banner.getChildAt(1).performClick();
        assertNull(started());
        waitFor(() -> server.state().array("banners").get(0).getAsJsonObject().has("clicks")
                && server.state().array("banners").get(1).getAsJsonObject().has("clicks"));

        // The welfare image appears later than the rest of the home tab, so the test waits for it
        // before clicking.
        waitFor(() -> main.findViewById(R.id.iv_market_shop) != null);
        main.findViewById(R.id.iv_market_shop).performClick();
        Intent welfare = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorrelix.mine.function.web.WebActivity", welfare.getComponent().getClassName());
        assertEquals("https://www.watchservice.example/welfare", welfare.getStringExtra("adUrl"));

        // Each entry is checked by the class name of the activity it starts, with the started list
        // emptied after each click.
        click(R.id.ll_more);
        assertEquals("com.jh.watch.activities.morefunction.MoreActivity", started());
        click(R.id.ll_item_position);
        assertEquals("com.dorrelix.location.function.location.LocationActivity", started());
        click(R.id.tv_home_open_notification);
        assertEquals("com.midezo.deviceinfo.activity.open_wx_notification.OpenWxNotificationActivity", started());
    }
}
