package com.lk.baselibrary.managers;

import android.content.Context;

import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.lk.baselibrary.jcevent.JCLoginEvent;

import org.greenrobot.eventbus.EventBus;

/** Holds the app's single video-call client and forwards its login result as a JCLoginEvent. */
public class JCManager {
    public static String ASR_ADDRESS = "asr.video.example:8080";

    private static final JCManager INSTANCE = new JCManager();

    public JCClient client;

    public static JCManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey) {
        client = JCClient.create(context, appKey, new JCClientCallback() {
            @Override
            public void onLogin(boolean result, int reason) {
                EventBus.getDefault().post(new JCLoginEvent(result));
            }

            @Override
            public void onLogout(int reason) {
            }

            @Override
            public void onClientStateChange(int state, int oldState) {
            }
        });
    }
}
