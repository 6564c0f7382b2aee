package com.lk.baselibrary.mqtt.event;

/**
 * A watch that was reset: its stored rows are removed.
 */
public class ResetMessage {
    private String mImei;

    public ResetMessage(String imei) {
        mImei = imei;
    }

    public String getmImei() {
        return mImei;
    }
}
