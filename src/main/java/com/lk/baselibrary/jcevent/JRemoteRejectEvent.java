package com.lk.baselibrary.jcevent;

/**
 * The watch rejected the video call (posted sticky).
 */
public class JRemoteRejectEvent {
    private String imei;
    private String openid;

    public JRemoteRejectEvent(String imei, String openid) {
        this.imei = imei;
        this.openid = openid;
    }

    public String getImei() {
        return imei;
    }

    public String getOpenid() {
        return openid;
    }
}
