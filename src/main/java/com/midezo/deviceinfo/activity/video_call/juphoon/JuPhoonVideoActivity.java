/*
 * Runs one video call with a watch through JCManager, by calling its account or by showing an
 * answer button. A single Runnable on the main Handler serves as both timers: first the wait limit
 * from onCreate, then the talk limit once the call is talking. EventBus delivers call state and
 * reject events that can end the call. Every end path goes through end(), which records the
 * timings and finishes once. setCallIng is set true in onCreate and false in onDestroy.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.juphoon.cloud.JCCallItem;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.deviceinfo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The call screen: calls the watch (CALL_OUT) or answers it (CALL_IN) through JCManager. The call ends on
 * hang-up, without an answer in wait_time, after limit_time of talk or on the watch's reject; it is then
 * recorded (videoId, waitDuration, videoTime in seconds) on the watch's DeviceInfo row and RESULT_OK returned.
 */
public class JuPhoonVideoActivity extends BaseActivity {
    private final Handler handler = new Handler();
    /**
     * A single instance, so removeCallbacks(timeUp) cancels whichever limit is pending.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            end();
        }
    };
    private DeviceInfo device;
    private int limitTime;
    /**
     * start and talkStart are elapsedRealtime readings, which do not jump when the wall clock
     * changes. A talkStart of 0 means the call never reached talking.
     */
    private long start;
    private long talkStart;
    private JCCallItem item;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_juphoon_video);
        MyApplication.getInstance().setCallIng(true);
        Intent intent = getIntent();
        // If limit_time is missing it is 0, so a call ends as soon as it starts talking.
        limitTime = intent.getIntExtra("limit_time", 0);
        final String account = intent.getStringExtra("device_account");
        boolean callIn = intent.getIntExtra("call_type", Constants.CALL_OUT) == Constants.CALL_IN;
        device = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(intent.getStringExtra("video_imei"));
        ((TextView) findViewById(R.id.tv_video_name)).setText(device.getName());
        tvState = findViewById(R.id.tv_video_state);
        tvState.setText(callIn ? R.string.video_call_incoming : R.string.video_call_calling);
        View answer = findViewById(R.id.btn_video_answer);
        answer.setVisibility(callIn ? View.VISIBLE : View.GONE);
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                JCManager.getInstance().call.answer(account);
            }
        });
        findViewById(R.id.btn_video_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
            }
        });
        start = SystemClock.elapsedRealtime();
        // wait_time is in seconds; multiplying by 1000L works in long so large values cannot
        // overflow an int.
        handler.postDelayed(timeUp, intent.getIntExtra("wait_time", 0) * 1000L);
        // Registers before placing the call so no state event of this call is missed. A sticky
        // reject posted earlier is delivered here at once.
        EventBus.getDefault().register(this);
        if (!callIn && !isFinishing()) {
            JCManager.getInstance().call.call(account);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallItem(JCCallItem callItem) {
        item = callItem;
        // Only the first talking event counts. It swaps the wait timer for the talk limit; for
        // example, with limit_time 60 the call ends 60 s after answering.
        if (callItem.getState() == JCCallItem.STATE_TALKING && talkStart == 0) {
            talkStart = SystemClock.elapsedRealtime();
            handler.removeCallbacks(timeUp);
            handler.postDelayed(timeUp, limitTime * 1000L);
            tvState.setText(R.string.video_call_talking);
        } else if (callItem.getState() == JCCallItem.STATE_OK) {
            end();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRemoteReject(JRemoteRejectEvent event) {
        // Sticky rejects for other watches stay in EventBus. This one is removed so it cannot end
        // a later call to the same watch.
        if (event.getImei().equals(device.getImei())) {
            EventBus.getDefault().removeStickyEvent(event);
            ToastUtil.toastShort(R.string.video_call_rejected);
            end();
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the call through end() so it is recorded and hung up rather than just left
        // behind.
        end();
    }

    private void end() {
        // Makes end() run once, although the timer, hang-up, back, STATE_OK and reject can each
        // call it.
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacks(timeUp);
        long now = SystemClock.elapsedRealtime();
        device.setVideoId(getIntent().getStringExtra("video_id"));
        // Worked example: start 0, answered at 12000 ms, ended at 70500 ms gives a wait of 12 and
        // a videoTime of seconds(58500) = 59. If no one answered, the whole time counts as wait
        // and videoTime is 0.
        device.setWaitDuration(seconds((talkStart == 0 ? now : talkStart) - start));
        device.setVideoTime(talkStart == 0 ? 0 : seconds(now - talkStart));
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(device);
        // Hangs up only a call whose last state is not already OK.
        if (item != null && item.getState() != JCCallItem.STATE_OK) {
            JCManager.getInstance().call.term(item);
        }
        setResult(RESULT_OK);
        finish();
    }

    /** Started seconds count whole. */
    private static int seconds(long millis) {
        // Adding 999 rounds up: 1 ms gives 1, 1000 gives 1, 1001 gives 2, 0 gives 0.
        return (int) ((millis + 999) / 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers a destroy that never went through end(), so a pending timer cannot fire on a
        // dead screen.
        handler.removeCallbacks(timeUp);
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().setCallIng(false);
    }
}
