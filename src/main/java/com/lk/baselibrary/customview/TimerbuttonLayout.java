/*
 * Blocks clicks on the layout for about 1.5 seconds after disButton. The countdown's ticks make it
 * unclickable and its finish makes it clickable again; exitTimer stops the countdown.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TimerbuttonLayout extends LinearLayout {

    /**
     * The countdown lasts 1500 ms with 1000 ms ticks; onTick runs right at start, so clicks are
     * blocked at once.
     */
    private  CountDownTimer timer = new CountDownTimer(1500, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            setClickable(false);
        }


        @Override
        public void onFinish() {
            setClickable(true);
        }
    };
    public TimerbuttonLayout(Context context) {
        super(context);
    }

    public TimerbuttonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerbuttonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void disButton(){
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so a layout stopped mid-countdown stays
     * unclickable until setClickable(true) is called.
     */
    public void exitTimer(){
        if (timer != null) {
            timer.cancel();
        }
    }
}
