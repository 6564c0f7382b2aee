package com.lk.baselibrary.jcevent;

/**
 * The watch rejected the video call (posted sticky).
 */
public class JRemoteRejectEvent {
    private String imei;

    public JRemoteRejectEvent(String imei, String openid) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }
}
