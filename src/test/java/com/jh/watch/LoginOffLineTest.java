package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.jh.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.TestActivity;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J10's LoginOffLine push: the account signed in elsewhere, so the app goes back to login. */
public class LoginOffLineTest extends ServerTest {
    @Test
    public void pushAsksToLogInAgainAndTheLoginScreenLogsOut() {
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        storeUser("u1000000001");
        cache.updateDevice(storeWatch("860000000000001", "admin", "g100001"));
        Robolectric.buildActivity(TestActivity.class).setup();
        MqttConfig.getInstance().init(cache);
        waitFor(MyApplication::isMqttInit);

        server.publish("u1000000001", "{\"type\":\"accountMessage\",\"message\":{\"type\":\"LoginOffLine\"}}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        Intent login = null;
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            dialog.getButton(button).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            login = shadowOf(app).getNextStartedActivity();
            assertEquals(ChooseLoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("loginOffLine", false));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        }

        Robolectric.buildActivity(ChooseLoginActivity.class, login).setup();
        assertNull(cache.getUser());
        assertNull(cache.getDevice());
        DaoSession db = GreenDaoManager.getInstance().getSession();
        waitFor(() -> db.getUserInfoDao().count() == 0 && db.getDeviceInfoDao().count() == 0);
    }
}
