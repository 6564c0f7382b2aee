// Stand-in for the Juphoon cloud video SDK (not served): a client whose login succeeds locally and calls back on the main Looper.
package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JCClient {
    public static final int STATE_NOT_INIT = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINING = 2;
    public static final int STATE_LOGINED = 3;
    public static final int STATE_LOGOUTING = 4;

    public static class LoginParam {
        public LoginParam() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final JCClientCallback callback;
    private volatile int state = STATE_NOT_INIT;

    private JCClient(JCClientCallback callback) {
        this.callback = callback;
    }

    /** Creates a client that is ready to log in (state IDLE). */
    public static JCClient create(Context context, String appKey, JCClientCallback callback) {
        JCClient client = new JCClient(callback);
        client.state = STATE_IDLE;
        return client;
    }

    public int getState() {
        return state;
    }

    /** Starts a login when idle (false otherwise); LOGINED and onLogin(true, 0) follow on the main Looper. */
    public boolean login(String userId, String password, String serverAddress, LoginParam param) {
        if (state != STATE_IDLE) {
            return false;
        }
        state = STATE_LOGINING;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onClientStateChange(STATE_LOGINING, STATE_IDLE);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                state = STATE_LOGINED;
                callback.onClientStateChange(STATE_LOGINED, STATE_LOGINING);
                callback.onLogin(true, 0);
            }
        });
        return true;
    }
}
