// Stand-in for the Juphoon cloud video SDK (not served): calls of a logged-in client. The watch answers an
// outgoing call after ANSWER_DELAY_MS; an answered incoming call talks at once; changes call back on the main Looper.
package com.juphoon.cloud;

import android.os.Handler;
import android.os.Looper;

public class JCCall {
    private static final long ANSWER_DELAY_MS = 3000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final JCClient client;
    private final JCCallCallback callback;

    private JCCall(JCClient client, JCCallCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCCall create(JCClient client, JCCallCallback callback) {
        return new JCCall(client, callback);
    }

    /** Calls the user (nothing when not logged in): the call is added PENDING, then answered. */
    public void call(String userId) {
        start(ANSWER_DELAY_MS);
    }

    /** Answers the user's ringing call (nothing when not logged in). */
    public void answer(String userId) {
        start(0);
    }

    /** Ends the call: STATE_OK, then removed. */
    public void term(final JCCallItem item) {
        mainHandler.post(() -> move(item, JCCallItem.STATE_OK));
    }

    private void start(long answerDelay) {
        if (client.getState() != JCClient.STATE_LOGINED) {
            return;
        }
        final JCCallItem item = new JCCallItem();
        mainHandler.post(() -> callback.onCallItemAdd(item));
        mainHandler.postDelayed(() -> move(item, JCCallItem.STATE_TALKING), answerDelay);
    }

    private void move(JCCallItem item, int state) {
        if (item.state == JCCallItem.STATE_OK) {
            return;
        }
        item.state = state;
        if (state == JCCallItem.STATE_OK) {
            callback.onCallItemRemove(item);
        } else {
            callback.onCallItemUpdate(item);
        }
    }
}
