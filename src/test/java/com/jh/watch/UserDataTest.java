/*
 * Tests the user data screen against the server state: showing the user and uploading a picked
 * avatar, the key-value row's text size and edit hint, binding and unbinding WeChat, and
 * cancelling the account. open stores a user and builds the activity from a class-name intent;
 * rows are read through KeyValueView values, and the tests wait for the screen's requests to
 * finish before asserting. The WeChat test replays WxLoginTest's answer intent, and the account
 * tests then read the server state's accounts and links.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jh.watch.wxapi.ChooseLoginActivity;
import com.jh.watch.wxapi.WXEntryActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.activity.user_data.UserDataActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The user data screen, opened as the mine tab opens it (by class name, no extras). */
public class UserDataTest extends ServerTest {
    /**
     * Kept so that the screen can be paused while an entry activity takes the front.
     */
    private ActivityController<UserDataActivity> controller;
    private UserDataActivity screen;

    /**
     * The user is stored before the activity is built, because setup runs onCreate and onResume
     * right away.
     */
    private void open(String openid) {
        storeUser(openid);
        controller = Robolectric.buildActivity(UserDataActivity.class,
                new Intent().setClassName(app, "com.midezo.deviceinfo.activity.user_data.UserDataActivity")).setup();
        screen = controller.get();
    }

    private String value(int id) {
        return ((KeyValueView) screen.findViewById(id)).getValue();
    }

    /** The WeChat row's tap target. */
    private View weChatRow() {
        return screen.findViewById(R.id.user_data_kvv_bindwechat_number).findViewById(R.id.ll_address);
    }

    /** Taps the view, then the dialog's button; the looper runs so that ButterKnife takes clicks again. */
    private void confirm(View tap, DialogAction button) {
        tap.performClick();
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
    }

    private JsonObject account(String openid) {
        // Returns null when no account has that openid; the cancel test relies on this to check
        // the removal.
        return server.state().account("openid", openid);
    }

    @Test
    public void showsTheUserAndUploadsANewAvatar() throws Exception {
        open("u1000000001");
        // Row values arrive asynchronously, so the test waits on the name and reads the other rows
        // after it.
        waitFor(() -> "张丽".equals(value(R.id.user_data_kvv_alert_name)));
        assertEquals("13800000001", value(R.id.user_data_kvv_alert_phone_number));
        assertEquals("丽丽", value(R.id.user_data_kvv_bindwechat_number));

        screen.findViewById(R.id.ll_head).performClick();
        // The head row starts a picker for a result, and its intent is passed back to
        // receiveResult so the answer matches that request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked URI serves the bytes of a PNG from the app's resources, so the screen decodes
        // a real image.
        shadowOf(app.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/icon_user_head.png"))));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> screen.getAvator() != null);

        // The avatar the screen keeps is 240 pixels wide.
        assertEquals(240, screen.getAvator().getWidth());
    }

    @Test
    public void rowsKeepTheLayoutsTextSizeAndAnEditHintShowsTheField() {
        open("u1000000001");
        // 14 sp converted to pixels at this screen's density; with density 2 and font scale 1 that
        // is 28 px. The 0.01 tolerance covers float rounding.
        float fourteenSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, screen.getResources().getDisplayMetrics());
        assertEquals(fourteenSp, new KeyValueView(screen).getTvView().getTextSize(), 0.01);
        // An attribute set holding only editHint is enough to make the row show its edit field,
        // with that hint and the same 14 sp text size.
        KeyValueView input = new KeyValueView(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.editHint, "请输入").build());
        assertEquals(View.VISIBLE, input.getEtView().getVisibility());
        assertEquals("请输入", input.getEtView().getHint().toString());
        assertEquals(fourteenSp, input.getEtView().getTextSize(), 0.01);
    }

    @Test
    public void bindsWeChatUnlessAnotherAccountHasItAndUnbindsAfterConfirming() {
        open("u1000000002");
        // This account's WeChat row shows the unbound text before any tap.
        waitFor(() -> "未绑定".equals(value(R.id.user_data_kvv_bindwechat_number)));
        weChatRow().performClick();
        // The tap starts WXEntryActivity, which is not set up from this intent; WeChat's answer is
        // built directly instead.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Paused, as the screen would be while an entry activity is in front.
        controller.pause();
        // This code signs in the WeChat id that WxLoginTest logs in as u1000000001, so binding it
        // to another account is refused with a toast.
        Robolectric.buildActivity(WXEntryActivity.class, WxLoginTest.weChatAnswer("oA1000000001", BaseResp.ErrCode.ERR_OK)).setup();
        waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        // A new code binds, and the server stores wx- followed by the code: u2new becomes
        // wx-u2new.
        Robolectric.buildActivity(WXEntryActivity.class, WxLoginTest.weChatAnswer("u2new", BaseResp.ErrCode.ERR_OK)).setup();
        waitFor(() -> "微信用户".equals(value(R.id.user_data_kvv_bindwechat_number)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-u2new", account("u1000000002").get("wx_openid").getAsString());
        // WXEntryActivity's WeChat session is replaced by the user's again
        assertEquals("u1000000002", SpHelper.init(app).getString("openid", null));
        assertEquals("tk-7b4e1d02", SpHelper.init(app).getString("accesstoken", null));

        // Unbinding asks first; the positive button clears the server's wx_openid to an empty
        // string.
        confirm(weChatRow(), DialogAction.POSITIVE);
        waitFor(() -> "未绑定".equals(value(R.id.user_data_kvv_bindwechat_number)));
        assertEquals("", account("u1000000002").get("wx_openid").getAsString());
    }

    @Test
    public void cancellingAsksFirstThenRemovesTheAccountAndLogsOut() {
        // A separate account linked to one watch is built for this test, so removing it leaves the
        // other tests' accounts alone.
        JsonObject user = new JsonObject();
        user.addProperty("openid", "u1000000003");
        user.addProperty("accesstoken", "tk-3c8d2e03");
        user.addProperty("name", "李明");
        JsonObject link = new JsonObject();
        link.addProperty("openid", "u1000000003");
        link.addProperty("imei", "860000000000001");
        // Added under the state's lock, because other threads use the same state object.
        synchronized (server.state()) {
            server.state().array("accounts").add(user);
            server.state().array("links").add(link);
        }
        open("u1000000003");
        // Saved credentials are written after open, so the test can see that cancelling clears
        // them.
        SpHelper.init(app).putString("account", "liming");
        SpHelper.init(app).putString("password", "111111");

        // The negative button dismisses with no effect: after the looper runs, nothing has been
        // started.
        confirm(screen.findViewById(R.id.fb_cancel_account), DialogAction.NEGATIVE);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Confirming sends the cancel request, and the login screen is started only after the
        // server answers, hence the wait.
        confirm(screen.findViewById(R.id.fb_cancel_account), DialogAction.POSITIVE);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseLoginActivity.class.getName(), first.getComponent().getClassName());
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both NEW_TASK and CLEAR_TASK must be set; masking with the pair ignores any other flags.
        assertEquals(cleared, first.getFlags() & cleared);
        assertTrue(screen.isFinishing());
        // On the server, both the account and its watch link are gone.
        assertNull(account("u1000000003"));
        assertNull(server.state().link("u1000000003", "860000000000001"));
        assertNull(SpHelper.init(app).getString("password", null));
        assertNull(SpHelper.init(app).getString("account", null));
        // The cached user is checked only after the login screen has been set up from the started
        // intent.
        Robolectric.buildActivity(ChooseLoginActivity.class, first).setup();
        assertNull(MyApplication.getAppComponent().getDataCache().getUser());
    }
}
