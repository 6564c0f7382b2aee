/*
 * Plays out WeChat sign-in without WeChat. The login screen starts WXEntryActivity, and a second
 * WXEntryActivity, built from a hand-made response intent, stands for WeChat's answer.
 * weChatAnswer packs a SendAuth.Resp into extras together with the message extras the SDK reads,
 * and answer pauses the login screen before delivering it. A successful answer ends with
 * MainActivity being started. Its wxStatus extra, the stored user, the preferences and the
 * server's accounts are then checked.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.jh.watch.wxapi.ChooseLoginActivity;
import com.jh.watch.wxapi.WXEntryActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** WeChat login, from the login screen's button through WeChat's answer to the main screen. */
public class WxLoginTest extends ServerTest {
    /**
     * One login screen per test instance, set up when the instance is constructed.
     */
    private final ActivityController<ChooseLoginActivity> login = Robolectric.buildActivity(ChooseLoginActivity.class).setup();

    /** The intent the WeChat app starts WXEntryActivity with after a sign-in (UserDataTest uses it too). */
    static Intent weChatAnswer(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "login";
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response's code, state and errCode into extras under the SDK's own
        // keys, which the entry activity reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        // The checksum extra is the a.a.a result for the same content, version and package values
        // that go into the other extras, so changing any of those changes what goes there.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** WeChat's answer reaches WXEntryActivity while the login screen, under it, is paused. */
    private WXEntryActivity answer(String code, int errCode) {
        // Paused first, as the login screen is once another activity comes in front of it.
        login.pause();
        return Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(code, errCode)).setup().get();
    }

    private Intent mainStarted() {
        // The start of MainActivity follows the login requests, so the test waits for it and then
        // removes it from the started list.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jh.watch.activities.main.MainActivity", main.getComponent().getClassName());
        return main;
    }

    @Test
    public void weChatSignInLogsTheBoundAccountIn() throws Exception {
        ((CheckBox) login.get().findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box was checked just above; the tap on the WeChat button is made after
        // that.
        login.get().findViewById(R.id.btn_login_wechat).performClick();
        ShadowLooper.idleMainLooper();
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
        // translucent, so the login screen stays started and keeps listening
        assertEquals(android.R.style.Theme_Translucent_NoTitleBar,
                app.getPackageManager().getActivityInfo(entry.getComponent(), 0).theme);
        // started by the app it asks WeChat (not installed here) for a sign-in and closes
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, entry).setup().get().isFinishing());

        // This code corresponds to the WeChat id bound to u1000000001, which is the account logged
        // in below.
        WXEntryActivity wx = answer("oA1000000001", BaseResp.ErrCode.ERR_OK);
        // wxStatus is 1 for an account that already has WeChat bound, and 0 for the new account in
        // the other test.
        assertEquals(1, mainStarted().getIntExtra("wxStatus", -1));
        assertTrue(wx.isFinishing());
        // Once the main screen has been started, both the entry activity and the paused login
        // screen are finishing.
        assertTrue(login.get().isFinishing());
        UserInfo user = GreenDaoManager.getInstance().getSession().getUserInfoDao().load("u1000000001");
        assertEquals("tk-5f2a9c01", user.getAccesstoken());
        assertEquals("丽丽", user.getWxName());
        assertEquals("u1000000001", MyApplication.getAppComponent().getDataCache().getUser().getOpenid());
        assertEquals("u1000000001", SpHelper.init(app).getString("openid", null));
        assertEquals("tk-5f2a9c01", SpHelper.init(app).getString("accesstoken", null));
        // Default preferences record LOGIN_TYPE as 2 after this WeChat login.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("LOGIN_TYPE", -1));
    }

    @Test
    public void newWeChatUserGetsAnAccountWithoutPhoneAndACancelJustCloses() {
        // A user cancel finishes the entry activity and starts nothing.
        WXEntryActivity cancelled = answer("c1", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An unknown code creates a server account whose wx_openid is wx- followed by the code,
        // here wx-newcomer.
        answer("newcomer", BaseResp.ErrCode.ERR_OK);
        assertEquals(0, mainStarted().getIntExtra("wxStatus", -1));
        UserInfo user = MyApplication.getAppComponent().getDataCache().getUser();
        assertEquals("微信用户", user.getName());
        // The new account's phone is an empty string, not null.
        assertEquals("", user.getPhone());
        assertEquals(user.getOpenid(), server.state().account("wx_openid", "wx-newcomer").get("openid").getAsString());
    }
}
