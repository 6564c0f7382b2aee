package com.midezo.deviceinfo.bean;

/** EventBus event: whether a WeChat user is being bound to the account right now. */
public class NowBindEvent {
    private final boolean bindWxNow;

    public NowBindEvent(boolean bindWxNow) {
        this.bindWxNow = bindWxNow;
    }

    public boolean isBindWxNow() {
        return bindWxNow;
    }
}
