// Stand-in for the Juphoon cloud video SDK (not served): a client whose login succeeds locally and calls back on the main Looper.
package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JCClient {
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINING = 2;
    public static final int STATE_LOGINED = 3;

    public static class LoginParam {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final JCClientCallback callback;
    private volatile int state = STATE_IDLE;

    private JCClient(JCClientCallback callback) {
        this.callback = callback;
    }

    /** Creates a client that is ready to log in (state IDLE). */
    public static JCClient create(Context context, String appKey, JCClientCallback callback) {
        return new JCClient(callback);
    }

    public int getState() {
        return state;
    }

    /** Starts a login when idle; LOGINED and onLogin(true, 0) follow on the main Looper. */
    public void login(String userId, String password, String serverAddress, LoginParam param) {
        if (state != STATE_IDLE) {
            return;
        }
        state = STATE_LOGINING;
        mainHandler.post(() -> {
            state = STATE_LOGINED;
            callback.onLogin(true, 0);
        });
    }
}
