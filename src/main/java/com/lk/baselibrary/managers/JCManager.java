/*
 * Eager singleton around one video-call client and the call object built on it. initialize wires
 * both, and screens follow them by subscribing on the default EventBus.
 */
package com.lk.baselibrary.managers;

import android.content.Context;

import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.lk.baselibrary.jcevent.JCLoginEvent;

import org.greenrobot.eventbus.EventBus;

/** Holds the app's single video-call client and its calls; posts the login result as a JCLoginEvent and each call change as its JCCallItem. */
public class JCManager {
    public static String ASR_ADDRESS = "asr.video.example:8080";

    private static final JCManager INSTANCE = new JCManager();

    /**
     * Null until initialize runs; calling initialize again replaces both client and call.
     */
    public JCClient client;

    public JCCall call;

    public static JCManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey) {
        client = JCClient.create(context, appKey, new JCClientCallback() {
            @Override
            public void onLogin(boolean result, int reason) {
                // The failure reason is dropped, so subscribers only learn whether login
                // succeeded.
                EventBus.getDefault().post(new JCLoginEvent(result));
            }
        });
        call = JCCall.create(client, new JCCallCallback() {
            @Override
            public void onCallItemAdd(JCCallItem item) {
                // Add, update and remove all post the bare JCCallItem. A subscriber cannot tell
                // the three apart by event type and must read the item's own state.
                EventBus.getDefault().post(item);
            }

            @Override
            public void onCallItemUpdate(JCCallItem item) {
                EventBus.getDefault().post(item);
            }

            @Override
            public void onCallItemRemove(JCCallItem item) {
                EventBus.getDefault().post(item);
            }
        });
    }
}
