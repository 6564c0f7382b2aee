/*
 * Tests of the login screen against the test server and its seeded accounts. login builds the
 * screen on its first call in a test and then only fills the two fields and presses the button.
 * Later calls in the same test therefore reuse one screen. A good account login starts the main
 * screen, finishes the login screen and stores the user in GreenDao, the DataCache, SpHelper and
 * the default preferences. Refused logins show a toast and change none of this.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.jh.watch.login.LoginActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Account and phone login against the server. */
public class LoginTest extends ServerTest {
    /**
     * Null until the first login call; each test has a new instance, so each test starts from
     * null.
     */
    private LoginActivity screen;

    private void login(int loginType, String account, String password) {
        if (screen == null) {
            // LOGIN_TYPE is set only when the screen is built, so the loginType of later calls in
            // the same test has no effect.
            Intent start = new Intent().setClassName(app, "com.jh.watch.login.LoginActivity").putExtra("LOGIN_TYPE", loginType);
            screen = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        }
        ((EditText) screen.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        // The server's answer arrives later, so callers either wait or check a toast that is shown
        // at once.
        screen.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void accountLoginStoresTheUserAndOpensMain() {
        login(3, "zhangli", "123456");
        // peek leaves the Intent queued for the next line to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals("com.jh.watch.activities.main.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Rows are keyed by openid.
        UserInfo user = GreenDaoManager.getInstance().getSession().getUserInfoDao().load("u1000000001");
        assertEquals("tk-5f2a9c01", user.getAccesstoken());
        assertEquals("张丽", user.getName());
        assertEquals("13800000001", user.getPhone());
        assertEquals("丽丽", user.getWxName());
        assertEquals(1, user.getWxStatus());
        // The in-memory cache holds the same user.
        assertEquals("u1000000001", MyApplication.getAppComponent().getDataCache().getUser().getOpenid());
        SpHelper sp = SpHelper.init(app);
        assertEquals("u1000000001", sp.getString("openid", null));
        assertEquals("tk-5f2a9c01", sp.getString("accesstoken", null));
        assertEquals("zhangli", sp.getString("account", null));
        // The account and password are kept in SpHelper exactly as they were typed.
        assertEquals("123456", sp.getString("password", null));
        // The login type goes to the default preferences, apart from SpHelper.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("LOGIN_TYPE", -1));
        // a release build writes no call (token, personal data) to the log
        assertTrue(ShadowLog.getLogsForTag("retrofit").isEmpty());
    }

    @Test
    public void emptyFieldWrongPasswordAndUnknownUserAreRefused() {
        login(4, "13800000001", "");
        // An empty password is refused before any request, so the toast is read without waiting.
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        login(4, "13800000001", "000000");
        // A wrong password is refused by the server, so the test waits for this exact toast text.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(4, "13899999999", "123456");
        // An unknown number also gets its own toast from the server.
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        // None of the three attempts finishes the screen, starts a screen or sets the cached user.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(MyApplication.getAppComponent().getDataCache().getUser());
    }
}
