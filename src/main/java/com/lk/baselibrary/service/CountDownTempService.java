/*
 * Bound service holding at most one CountDownTimer. Clients call startTempTimer or stopTempTimer
 * through TimerBinder and listen for the tick and finish broadcasts.
 */
package com.lk.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.lk.baselibrary.constants.Constants;

/**
 * Counts down a temperature measurement and broadcasts each tick and the end.
 */
public class CountDownTempService extends Service {
    private final TimerBinder binder = new TimerBinder();
    private CountDownTimer timer;

    public class TimerBinder extends Binder {
        public CountDownTempService getService() {
            return CountDownTempService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startTempTimer(long millisInFuture, long countDownInterval) {
        // Restarting cancels the running countdown silently, with no finish broadcast for it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick carries the remaining millis; for example, startTempTimer(60000, 1000)
                // ticks near 60000, 59000 and so on.
                sendBroadcast(new Intent(Constants.ACTION_TICKING_TEMP).putExtra("millisUntilFinished", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Clearing timer first makes a later stopTempTimer a no-op, so the finish
                // broadcast goes out only once.
                timer = null;
                sendBroadcast(new Intent(Constants.ACTION_FINISH_TEMP));
            }
        }.start();
    }

    /** Stopping a running countdown ends the measurement as its end does. */
    public void stopTempTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            sendBroadcast(new Intent(Constants.ACTION_FINISH_TEMP));
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the service mid-count still sends the finish broadcast.
        stopTempTimer();
        super.onDestroy();
    }
}
