/*
 * Mutable record linking an audio URL string to a device imei, with a boxed Long id that may be
 * null. It holds no logic, and nothing here checks that the URL or imei is non-empty.
 */
package com.lk.baselibrary.dao;

/** A voice reminder of a device (greenDAO entity). */
public class VoiceRemindInfo {
    private Long id;
    private String imei;
    private String audioUrl;

    public VoiceRemindInfo(Long id, String imei, String audioUrl) {
        this.id = id;
        this.imei = imei;
        this.audioUrl = audioUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
