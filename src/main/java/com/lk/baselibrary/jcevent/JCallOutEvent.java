package com.lk.baselibrary.jcevent;

/**
 * Whether a video call is going out now.
 */
public class JCallOutEvent {
    private boolean nowCallOut;

    public JCallOutEvent(boolean nowCallOut) {
        this.nowCallOut = nowCallOut;
    }

    public boolean isNowCallOut() {
        return nowCallOut;
    }
}
